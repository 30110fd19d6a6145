/*
 * Converts between map scales and world extents for raster displays. A scale is the world width
 * divided by the physical image width in metres, and that physical size comes from the pixel size
 * and dots per inch. createWorldBoxWithScale runs the same formula the other way to build a
 * centred box. For isometric scales, the world box is first widened along one axis to match the
 * image's aspect ratio. The class also maps a position inside a physical page area linearly into a
 * world box.
 */
package gis.gisterm.gcore.display.algorithm;

import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.geometry.BasicPoint;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.util.WorldBoxUtilities;
import de.gallanix.gis.gisterm.pro.map.layermanagement.IMapRasterDisplay;
import de.gallanix.gis.gisterm.pro.map.layermanagement.IMinimalDisplay;
import de.gallanix.lib.basics.measure.PhysicalArea;
import de.gallanix.lib.basics.measure.PhysicalDimension;
import de.gallanix.lib.basics.measure.PhysicalPosition;
import de.gallanix.lib.basics.measure.Unit;
import de.gallanix.lib.image.ImageResolution;

import gis.gisterm.gcore.WorldBox;

import java.awt.Dimension;

public class DisplayScaleUtilities {
  public final static double METER_PER_INCH = 0.0254;

  /**
   * A larger scale number means a less detailed view. If the extent's own scale is at least
   * minScale, that extent is used as it is. Otherwise only its center is kept and the view zooms
   * to exactly minScale. For example, an extent giving 500 with minScale 1000 ends at scale 1000
   * around the extent's center.
   */
  public static void zoomToWorldBoxWithMinScale(IMapRasterDisplay display, IWorldBox extent, int minScale) {
    double scale = DisplayScaleUtilities.getTargetScale(display, extent);
    if (scale >= minScale) {
      display.getViewProperties().setSuggestedWorldBox(extent, true);
      return;
    }

    ZoomAlgorithm.zoomTo(display, extent.getCenter(), minScale);
  }

  public static double getTargetScale(IMinimalDisplay display, IWorldBox worldBox) {
    final Dimension displaySize = display.getSize();
    return getTargetScale(displaySize, worldBox, display.getResolution());
  }

  public static double getTargetScale(Dimension rasterImageSize, IWorldBox worldBox, int dpi) {
    return getTargetScale(new PhysicalDimension(rasterImageSize, dpi), worldBox);
  }

  public static double getTargetScale(PhysicalDimension imageSize, IWorldBox worldBox) {
    return getTargetScale(imageSize, worldBox, true);
  }

  public static double getTargetScale(Dimension rasterImageSize, IWorldBox worldBox, int dpi, boolean isometric) {
    return getTargetScale(new PhysicalDimension(rasterImageSize, dpi), worldBox, isometric);
  }

  /**
   * The result is the world width over the image width in metres. For example, 1000 world units
   * across an image 0.1 m wide give 10000. With isometric true, the width used is that of the
   * aspect-corrected box, which can be wider than the input.
   */
  public static double getTargetScale(PhysicalDimension imageSize, IWorldBox worldBox, boolean isometric) {
    if (isometric) {
      worldBox = convertToIsometricBox(worldBox, imageSize);
    }
    return worldBox.getWidth() / imageSize.getWidth().getAmountIn(Unit.METER);
  }

  /**
   * Enlarges the given world box in one direction so that its aspect ratio matches the given size, keeping its
   * center.
   */
  public static IWorldBox convertToIsometricBox(IWorldBox worldBox, Dimension size) {
    // The pixel size becomes a physical size at the screen resolution. Only the aspect ratio
    // matters for the result, so the chosen dpi does not change the returned box.
    return convertToIsometricBox(worldBox, new PhysicalDimension(size, ImageResolution.SCREEN.getDpi()));
  }

  public static IWorldBox convertToIsometricBox(IWorldBox worldBox, PhysicalDimension size) {
    // Normalising first makes the result independent of the order in which the caller's corners
    // were given.
    final IWorldBox legalWorldBox = convertToLegalWorldBox(worldBox);

    final double width = size.getWidth().getAmountIn(Unit.METER);
    final double widthRatio = width / legalWorldBox.getWidth();
    final double height = size.getHeight().getAmountIn(Unit.METER);
    final double heightRatio = height / legalWorldBox.getHeight();
    // Each ratio is metres of image per world unit, and the smaller one marks the axis that
    // already fits, so the other axis is enlarged. For example, an image of 0.2 x 0.1 m with a 100
    // x 100 box gives ratios 0.002 and 0.001. That takes the else branch: newWidth is 200 and xMin
    // is ulx - 50.
    if (widthRatio < heightRatio) {
      final double newHeight = height / widthRatio;
      // newHeight is never smaller than the box height in this branch. Moving yMax up by half the
      // extra height keeps the vertical center where it was.
      final double yMax = legalWorldBox.getUly() - (legalWorldBox.getHeight() - newHeight) / 2.0000;
      final double yMin = yMax - newHeight;
      return new WorldBox(legalWorldBox.getUlx(), yMax, legalWorldBox.getLrx(), yMin);
    }
    else {
      final double newWidth = width / heightRatio;
      final double xMin = legalWorldBox.getUlx() + (legalWorldBox.getWidth() - newWidth) / 2.0000;
      final double xMax = xMin + newWidth;
      return new WorldBox(xMin, legalWorldBox.getUly(), xMax, legalWorldBox.getLry());
    }
  }

  /**
   * Sorts the corner values so that ulx <= lrx and uly >= lry (y grows upward). The centring
   * arithmetic in convertToIsometricBox relies on this.
   */
  private static IWorldBox convertToLegalWorldBox(IWorldBox minWorldBox) {
    final double xMin = Math.min(minWorldBox.getLrx(), minWorldBox.getUlx());
    final double xMax = Math.max(minWorldBox.getLrx(), minWorldBox.getUlx());
    final double yMin = Math.min(minWorldBox.getLry(), minWorldBox.getUly());
    final double yMax = Math.max(minWorldBox.getLry(), minWorldBox.getUly());
    return new WorldBox(xMin, yMax, xMax, yMin);
  }

  public static IWorldBox createWorldBoxWithScale(IMinimalDisplay display, Point center, double scale) {
    final int dpi = display.getResolution();
    Dimension displaySize = display.getSize();
    return createWorldBoxWithScale(displaySize, dpi, center, scale);
  }

  public static IWorldBox createWorldBoxWithScale(Dimension displaySize, int dpi, Point center, double scale) {
    // Pixels divided by dpi give inches, and times METER_PER_INCH give metres on screen; times the
    // scale, that is world metres. For example, 800 px at 96 dpi and scale 10000 give about 2116.7
    // world units.
    final double worldWidth = ((scale * displaySize.width) / dpi) * METER_PER_INCH;
    final double worldHeight = ((scale * displaySize.height) / dpi) * METER_PER_INCH;
    return WorldBoxUtilities.createCentered(center, worldWidth, worldHeight);
  }

  /**
   * Keeps the upper-left corner and moves one lower-right coordinate so the box takes formatBox's
   * aspect ratio. If dw < dh, the format is relatively taller, so the width is kept and the height
   * becomes formatHeight * oldWidth / formatWidth. Otherwise the height is kept and the width
   * grows. Either way the box only grows, and it is anchored at the corner rather than centred.
   */
  public static IWorldBox calcIsoView(IWorldBox oldWorldBox, IWorldBox formatBox) {
    double dw = formatBox.getWidth() / oldWorldBox.getWidth();
    double dh = formatBox.getHeight() / oldWorldBox.getHeight();
    double ulx = oldWorldBox.getUlx();
    double uly = oldWorldBox.getUly();
    double lrx;
    double lry;
    if (dw < dh) {
      double help = (formatBox.getHeight() * oldWorldBox.getWidth()) / formatBox.getWidth();
      lrx = oldWorldBox.getLrx();
      lry = uly - help;
    }
    else {
      double help = (formatBox.getWidth() * oldWorldBox.getHeight()) / formatBox.getHeight();
      lrx = ulx + help;
      lry = oldWorldBox.getLry();
    }
    return new WorldBox(ulx, uly, lrx, lry);
  }

  public static final Point createWorldPointFromPositionInArea(IWorldBox worldBox, PhysicalArea area, PhysicalPosition position) {
    double pixelX = position.getX().getAmountIn(Unit.MILLIMETER);
    double pixelY = position.getY().getAmountIn(Unit.MILLIMETER);

    double pixelMapInterimUlx = area.getX().getAmountIn(Unit.MILLIMETER);
    double pixelMapInterimUly = area.getY().getAmountIn(Unit.MILLIMETER);
    double pixelMapInterimWidth = area.getWidth().getAmountIn(Unit.MILLIMETER);
    double pixelMapInterimHeight = area.getHeight().getAmountIn(Unit.MILLIMETER);

    // tX and tY are the fractional position inside the area, 0 to 1 within it. Because only ratios
    // are used, the millimetre unit cancels out. For example, an area at x = 10 mm that is 100 mm
    // wide, with position 60 mm, gives tX = 0.5.
    double tX = (pixelX - pixelMapInterimUlx) / pixelMapInterimWidth;
    double tY = (pixelY - pixelMapInterimUly) / pixelMapInterimHeight;

    double worldX = worldBox.getUlx() + tX * worldBox.getWidth();
    // Subtracting from uly flips the axis, since area y grows downward while world y grows upward.
    double worldY = worldBox.getUly() - tY * worldBox.getHeight();

    return new BasicPoint(worldX, worldY);
  }
}
