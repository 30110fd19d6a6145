/*
 * Cuts raster tiles in two ways. split quarters an existing tile, cropping its image and dividing
 * its world extent in step with the pixels. createTileInfos plans a grid over a whole image,
 * pairing each cell's world envelope with its pixel rectangle without touching image data.
 */
package gis.gistermserver.raster.tiler;

import com.vividsolutions.jts.geom.Envelope;

import de.gallanix.tools.imaging.IImageRepresentation;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

public class RasterTileSplitter {

  public static IRasterTile[] split(final IRasterTile rasterTile) {
    final IRasterTile[] newRasterTiles = new IRasterTile[4];
    final IImageRepresentation unsplitImage = rasterTile.getTileImageRepresentation();

    final double tileWorldMinX = rasterTile.getCurrentWorldMinX();
    final double tileWorldMaxY = rasterTile.getCurrentWorldMaxY();
    final int tilePixelHeight = rasterTile.getCurrentTilePixelHeight();
    final int tilePixelWidth = rasterTile.getCurrentTilePixelWidth();
    final double tileWorldWidth = rasterTile.getCurrentTileWorldWidth();
    final double tileWorldHeight = rasterTile.getCurrentTileWorldHeight();

    // Odd pixel sizes put the extra pixel in the lower row and right column, so a tile 5 px tall
    // gives 2 above and 3 below.
    final int upperRowPixelHeight = tilePixelHeight / 2;
    final int lowerRowPixelHeight = tilePixelHeight - upperRowPixelHeight;
    final int leftColumnPixelWidth = tilePixelWidth / 2;
    final int rightColumnPixelWidth = tilePixelWidth - leftColumnPixelWidth;

    // World sizes follow the pixel split, so a tile of 100 world units over 5 px gives 40 left and
    // 60 right; the remainder form makes the halves add up to the parent exactly.
    final double leftColumnWorldWidth = tileWorldWidth * leftColumnPixelWidth / tilePixelWidth;
    final double rightColumnWorldWidth = tileWorldWidth - leftColumnWorldWidth;
    final double upperRowWorldHeight = tileWorldHeight * upperRowPixelHeight / tilePixelHeight;
    final double lowerRowWorldHeight = tileWorldHeight - upperRowWorldHeight;

    for (int i = 0; i < 2; ++i) {
      for (int j = 0; j < 2; ++j) {
        final boolean isUpperRow = i == 0;
        final boolean isLeftColumn = j == 0;

        final Rectangle newImageBounds = new Rectangle(isLeftColumn ? 0 : leftColumnPixelWidth,
                                                       isUpperRow ? 0 : upperRowPixelHeight,
                                                       isLeftColumn ? leftColumnPixelWidth : rightColumnPixelWidth,
                                                       isUpperRow ? upperRowPixelHeight : lowerRowPixelHeight);

        final IImageRepresentation tiledImage = unsplitImage.getCroppedInstance(newImageBounds);
        final IRasterTile newRasterTile = new RasterTile(isLeftColumn ? tileWorldMinX : tileWorldMinX + leftColumnWorldWidth,
                                                         isUpperRow ? tileWorldMaxY : tileWorldMaxY - upperRowWorldHeight,
                                                         isLeftColumn ? leftColumnWorldWidth : rightColumnWorldWidth,
                                                         isUpperRow ? upperRowWorldHeight : lowerRowWorldHeight,
                                                         tiledImage);
        // The output order is upper-left, upper-right, lower-left, lower-right.
        newRasterTiles[i * 2 + j] = newRasterTile;

      }
    }
    return newRasterTiles;
  }

  public static RasterTileInfo[] createTileInfos(final Envelope envelope,
                                                 final Dimension imageSize,
                                                 final double suggestedTileWorldWidth,
                                                 final double suggestedTileWorldHeight) {
    final boolean horizontalSplittingNeeded = envelope.getWidth() > suggestedTileWorldWidth;
    final boolean verticalSplittingNeeded = envelope.getHeight() > suggestedTileWorldHeight;

    // The envelope fits in both directions, so one tile covering the whole image is returned.
    if (!horizontalSplittingNeeded && !verticalSplittingNeeded) {
      final Rectangle imageBounds = new Rectangle(0, 0, imageSize.width, imageSize.height);
      return new RasterTileInfo[]{new RasterTileInfo(envelope, imageBounds)};
    }

    // The column pixel width is the image's share of the suggested width, kept at least 1 px so
    // the integer divisions never divide by zero, and the world width is recomputed from that
    // whole pixel count. For example, 1000 px over 500 units with 120 suggested gives 240 px, 120
    // units, 4 complete columns and a 40 px remainder, so 5 columns.
    final double columnRatio = suggestedTileWorldWidth / envelope.getWidth();
    final int columnPixelWidth = Math.max(1, (int) (imageSize.width * columnRatio));
    final double columnWorldWidth = envelope.getWidth() * columnPixelWidth / imageSize.width;
    final int completeColumnCount = imageSize.width / columnPixelWidth;
    // This is true when the width divides evenly, and only then is no extra column added.
    final boolean hasIncompleteColumn = imageSize.width % columnPixelWidth == 0;
    final int columnCount = completeColumnCount + (hasIncompleteColumn ? 0 : 1);

    // Rows work like columns. If only one direction exceeds its suggestion, the other ratio is at
    // least 1, so a non-empty image gets exactly one cell in that direction.
    final double rowRatio = suggestedTileWorldHeight / envelope.getHeight();
    final int rowPixelHeight = Math.max(1, (int) (imageSize.height * rowRatio));
    final double rowWorldHeight = envelope.getHeight() * rowPixelHeight / imageSize.height;
    final int completeRowCount = imageSize.height / rowPixelHeight;
    final boolean hasIncompleteRows = imageSize.height % rowPixelHeight == 0;
    final int rowCount = completeRowCount + (hasIncompleteRows ? 0 : 1);

    final List tileInfos = new ArrayList();
    // Cells are emitted column by column, with every row of column 0 first.
    for (int columnIndex = 0; columnIndex < columnCount; ++columnIndex) {
      for (int rowIndex = 0; rowIndex < rowCount; ++rowIndex) {
        final double worldMinX = envelope.getMinX() + (columnWorldWidth * columnIndex);
        // The last cells are clamped to the envelope edge: the fifth 120-unit column from x 0
        // starts at 480 and ends at 500.
        final double worldMaxX = Math.min(worldMinX + columnWorldWidth, envelope.getMaxX());
        final double worldMaxY = envelope.getMaxY() - (rowWorldHeight * rowIndex);
        final double worldMinY = Math.max(worldMaxY - rowWorldHeight, envelope.getMinY());
        final Envelope tileEnvelope = new Envelope(worldMinX, worldMaxX, worldMinY, worldMaxY);

        final int pixelX = columnPixelWidth * columnIndex;
        final int pixelY = rowPixelHeight * rowIndex;
        // Pixel sizes are clamped the same way, so that fifth column is 40 px wide.
        final int pixelWidth = Math.min(columnPixelWidth, imageSize.width - pixelX);
        final int pixelHeight = Math.min(rowPixelHeight, imageSize.height - pixelY);
        final Rectangle tileBounds = new Rectangle(pixelX, pixelY, pixelWidth, pixelHeight);
        tileInfos.add(new RasterTileInfo(tileEnvelope, tileBounds));
      }
    }
    return (RasterTileInfo[]) tileInfos.toArray(new RasterTileInfo[tileInfos.size()]);
  }

}
