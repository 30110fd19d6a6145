/*
 * Describes one tile cut from a source image. The image's world placement and size are fixed at
 * construction, while the nominal tile world size, grid indices and current tile sizes are set
 * afterwards through setters. The nominal pixel tile size is derived on demand by scaling the
 * image's pixel size by the ratio of tile world size to image world size. That size times the grid
 * indices gives the pixel origin and the current pixel sizes give the extent; the resulting
 * rectangle is used to crop the source image. The public fields carry format data that RasterPlane
 * reads.
 */
package gis.gistermserver.raster;

import de.gallanix.tools.imaging.IImageRepresentation;

import gis.gistermserver.raster.tiler.AbstractRasterTile;

import java.awt.Rectangle;
import java.awt.image.ColorModel;

import net.gallanix.commons.core.util.Ensure;

public class TileInfo extends AbstractRasterTile {

  /**
   * These are bit flags, and the COLORTYPE values below are combinations of them: for example,
   * palette is 2 | 1 = 3 and RGB with alpha is 2 | 4 = 6.
   */
  public static final int COLORMASK_PALETTE = 1;
  public static final int COLORMASK_COLOR = 2;
  public static final int COLORMASK_ALPHA = 4;

  public static final int COLORTYPE_GRAY = 0;
  public static final int COLORTYPE_GRAY_ALPHA = COLORMASK_ALPHA;
  public static final int COLORTYPE_PALETTE = COLORMASK_COLOR | COLORMASK_PALETTE;
  public static final int COLORTYPE_RGB = COLORMASK_COLOR;
  public static final int COLORTYPE_RGB_ALPHA = COLORMASK_COLOR | COLORMASK_ALPHA;

  public byte imageType;
  public byte bitDepth;
  public int colorType;
  public boolean transparency;
  public byte[] palette;
  public ColorModel colorModel; // todo evaluate, if needed on the fly
  public int planeID;

  /**
   * The grid position is multiplied by the nominal pixel tile size to find the tile's pixel origin
   * in the source image.
   */
  private int tileRowIndex;
  private int tileColumnIndex;
  private int colsPerTile;
  private int rowsPerTile;
  private double currentWorldMinX;
  private double currentWorldMaxY;
  private double currentTileWorldWidth;
  private double currentTileWorldHeight;
  private double tileWorldWidth;
  private double tileWorldHeight;
  /**
   * The caller sets these pixel sizes, and they become the width and height of the crop rectangle,
   * independent of the nominal size derived from world sizes.
   */
  private int currentTilePixelWidth;
  private int currentTilePixelHeight;
  /**
   * These hold the image's corner at minimum X and maximum Y and its world extent; the width and
   * height are the divisors when deriving nominal pixel tile sizes.
   */
  private final double imageMinWorldX;
  private final double imageMaxWorldY;
  private final double imageWorldWidth;
  private final double imageWorldHeight;
  private final IImageRepresentation sourceImage;

  /**
   * North maps to Y and east to X, so the given corner is the one at minimum X and maximum Y.
   */
  public TileInfo(final double ulNorth, final double ulEast, final double imageSizeNorth, final double imageSizeEast,
                  IImageRepresentation sourceImage) {
    imageMaxWorldY = ulNorth;
    imageMinWorldX = ulEast;
    imageWorldHeight = imageSizeNorth;
    imageWorldWidth = imageSizeEast;
    this.sourceImage = sourceImage;
  }

  /**
   * For example, a nominal tile pixel width of 200 and column index 3 give x = 600. The extent
   * comes from the current pixel sizes, which give an empty rectangle while they are still 0.
   */
  public Rectangle getActualImageBounds() {
    return new Rectangle(getTilePixelWidth() * getTileColumnIndex(), getTilePixelHeight() * getTileRowIndex(), currentTilePixelWidth, currentTilePixelHeight);
  }


  @Override
  public String toString() {
    StringBuffer sb = new StringBuffer("TileInfo{\n");
    sb.append("  imageSizeEast=" + imageWorldWidth + "\n");
    sb.append("  imageSizeNorth=" + imageWorldHeight + "\n");
    sb.append("  actTileHeight=" + currentTilePixelHeight + "\n");
    sb.append("  actTileWidth=" + currentTilePixelWidth + "\n");
    sb.append("  actTileSizeEast=" + currentTileWorldWidth + "\n");
    sb.append("  actTileSizeNorth=" + currentTileWorldHeight + "\n");
    sb.append("  actULEast=" + currentWorldMinX + "\n");
    sb.append("  actULNorth=" + currentWorldMaxY + "\n");
    sb.append("  colsPerTile=" + colsPerTile + "\n");
    sb.append("  rowsPerTile=" + rowsPerTile + "\n");
    sb.append("  tileRowIndex=" + getTileRowIndex() + "\n");
    sb.append("  tileColumnIndex=" + getTileColumnIndex() + "\n");
    sb.append("  tileSizeNorth=" + tileWorldHeight + "\n");
    sb.append("  tileSizeEast=" + tileWorldWidth + "\n");
    sb.append("}\n");
    return sb.toString();
  }

  public int getImagePixelWidth() {
    return sourceImage.getWidth();
  }

  public int getImagePixelHeight() {
    return sourceImage.getHeight();
  }

  public int getTilePixelHeight() {
    // For example, a 1000 px tall image covering 500 world units with a tile world height of 100
    // gives 1000 * 0.2 = 200 px. A tile taller than the image is capped at the image height, and
    // before setTileWorldHeight is called the result is 0.
    int tilePixelHeight = (int) (getImagePixelHeight() * (getTileWorldHeight() / getImageWorldHeight()));
    if (tilePixelHeight > getImagePixelHeight()) {
      tilePixelHeight = getImagePixelHeight();
    }
    return tilePixelHeight;
  }

  public int getTilePixelWidth() {
    // This uses the same scaling as the height, except the cap is applied to the double before
    // truncation, which yields the same integer.
    double tilePixelWidth = getImagePixelWidth() * (getTileWorldWidth() / getImageWorldWidth());
    if (tilePixelWidth > getImagePixelWidth()) {
      tilePixelWidth = getImagePixelWidth();
    }
    return (int) tilePixelWidth;
  }

  public void setTileWorldWidth(final double tileSizeEast) {
    // A tile world size must be positive, which Ensure checks; zero would make the derived pixel
    // size 0.
    Ensure.ensureArgumentTrue("WorldTileWidth must be greater than 0.", tileSizeEast > 0.0);
    this.tileWorldWidth = tileSizeEast;
  }

  public double getTileWorldWidth() {
    return tileWorldWidth;
  }

  public void setTileWorldHeight(final double tileSizeNorth) {
    Ensure.ensureArgumentTrue("WorldTileHeight must be greater than 0.", tileSizeNorth > 0.0);
    this.tileWorldHeight = tileSizeNorth;
  }

  public double getTileWorldHeight() {
    return tileWorldHeight;
  }

  public void setCurrentTileWorldWidth(final double currentTileWorldWidth) {
    this.currentTileWorldWidth = currentTileWorldWidth;
  }

  @Override
  public double getCurrentTileWorldWidth() {
    return currentTileWorldWidth;
  }

  public void setCurrentTileWorldHeight(final double currentTileWorldHeight) {
    this.currentTileWorldHeight = currentTileWorldHeight;
  }

  @Override
  public double getCurrentTileWorldHeight() {
    return currentTileWorldHeight;
  }

  public void setCurrentTilePixelWidth(final int currentTilePixelWidth) {
    this.currentTilePixelWidth = currentTilePixelWidth;
  }

  @Override
  public int getCurrentTilePixelWidth() {
    return currentTilePixelWidth;
  }

  public void setCurrentTilePixelHeight(final int currentTilePixelHeight) {
    this.currentTilePixelHeight = currentTilePixelHeight;
  }

  @Override
  public int getCurrentTilePixelHeight() {
    return currentTilePixelHeight;
  }


  public void setColumnsPerTile(final int colsPerTile) {
    this.colsPerTile = colsPerTile;
  }

  public int getColsPerTile() {
    return colsPerTile;
  }

  public void setRowsPerTile(final int rowsPerTile) {
    this.rowsPerTile = rowsPerTile;
  }

  public int getRowsPerTile() {
    return rowsPerTile;
  }

  public void setTileColumnIndex(final int tileColumnIndex) {
    this.tileColumnIndex = tileColumnIndex;
  }

  public int getTileColumnIndex() {
    return tileColumnIndex;
  }

  public void setTileRowIndex(final int tileRowIndex) {
    this.tileRowIndex = tileRowIndex;
  }

  public int getTileRowIndex() {
    return tileRowIndex;
  }


  public void setCurrentWorldMaxY(final double currentWorldMaxY) {
    this.currentWorldMaxY = currentWorldMaxY;
  }

  @Override
  public double getCurrentWorldMaxY() {
    return currentWorldMaxY;
  }

  public void setCurrentWorldMinX(final double currentWorldMinX) {
    this.currentWorldMinX = currentWorldMinX;
  }

  @Override
  public double getCurrentWorldMinX() {
    return currentWorldMinX;
  }

  public double getImageWorldWidth() {
    return imageWorldWidth;
  }

  public double getImageWorldHeight() {
    return imageWorldHeight;
  }

  public double getImageMinWorldX() {
    return imageMinWorldX;
  }

  public double getImageMaxWorldY() {
    return imageMaxWorldY;
  }

  /**
   * The source image is cropped with getActualImageBounds on every call, so the result reflects
   * the indices and sizes current at that moment.
   */
  @Override
  public IImageRepresentation getTileImageRepresentation() {
    return sourceImage.getCroppedInstance(getActualImageBounds());
  }


}
