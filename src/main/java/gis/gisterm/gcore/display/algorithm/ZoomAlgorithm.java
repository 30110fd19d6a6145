/*
 * Changes the visible map area by computing a new world box and passing it to the view properties
 * through one private zoomTo. Screen points become world coordinates through the display's device
 * transformation. Zoom factors grow or shrink the current box around its middle, and scale targets
 * are sized by DisplayScaleUtilities. Scale ranges resolve to the nearest allowed scale. Only the
 * two factor-based zoom methods check the current display world box for null; center and the
 * scale-based methods use it directly.
 */
package gis.gisterm.gcore.display.algorithm;

import de.gallanix.gis.gisterm.geometry.BasicPoint;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.util.WorldBoxUtilities;
import de.gallanix.gis.gisterm.map.IMapViewProperties;
import de.gallanix.gis.gisterm.map.scale.IScaleRange;
import de.gallanix.gis.gisterm.map.scale.ScaleRangeUtilities;
import de.gallanix.gis.gisterm.pro.map.layermanagement.IMapRasterDisplay;
import de.gallanix.gis.gisterm.pro.mode.DisplayModeUtilities;

import gis.gisterm.gcore.DeviceTransformation;
import gis.gisterm.gcore.DisplayBox;
import gis.gisterm.gcore.WorldBox;

import java.awt.Point;

import net.gallanix.commons.swing.geometry.SmartRectangle;

/**
 * This class contains algorithms related to zooming within a map in GisTerm viewer implementations.
 */
public class ZoomAlgorithm {

  /**
   * default zoom factor for zoom out tools.
   */
  public static final float DEFAULT_ZOOM_OUT_TOOL_FACTOR = 1.5F;

  /**
   * zooms the view by the given factor around its current center
   */
  public static void zoom(IMapRasterDisplay display, double zoomFactor) {

    final IWorldBox worldBox = display.getViewProperties().getDisplayWorldBox();

    if (worldBox != null) {
      // Each side moves out by half the growth, so the center stays put. For example, factor 1.5
      // on width 1000 gives w = 250 and a new width of 1500. A factor below 1 gives a negative w
      // and shrinks the box, and 1 leaves it unchanged.
      final double w = ((zoomFactor - 1) * worldBox.getWidth()) / 2;
      final double h = ((zoomFactor - 1) * worldBox.getHeight()) / 2;

      final IWorldBox newWorldBox = new WorldBox(worldBox.getUlx() - w, worldBox.getUly() + h, worldBox.getLrx() + w,
          worldBox.getLry() - h);

      display.getViewProperties().setSuggestedWorldBox(newWorldBox, true);
    }
  }

  /**
   * zooms the view by the given factor and centers it at the given screen coordinate.
   */
  public static void zoom(IMapRasterDisplay display, Point screenPoint, double zoomFactor) {
    final DeviceTransformation t = display.getDeviceTransformation();

    // Reverses the device transformation to turn the pixel into world coordinates.
    double x = t.retransformDoubleX(screenPoint.x);
    double y = t.retransformDoubleY(screenPoint.y);
    final BasicPoint centerPoint = new BasicPoint(x, y);

    IWorldBox worldBox = display.getViewProperties().getDisplayWorldBox();

    if (worldBox != null) {
      // The clicked point becomes the new center of the view, rather than staying under the
      // cursor.
      final WorldBox centeredWorldBox = createZoomCenteredWorldBox(worldBox, centerPoint, zoomFactor);
      display.getViewProperties().setSuggestedWorldBox(centeredWorldBox, true);
    }
  }

  /**
   * The box is scaled about its own center first, and only its width and height survive the
   * recentring. For example, a 1000 x 800 box with factor 0.5 becomes 500 x 400 centred on
   * centerPoint.
   */
  public static WorldBox createZoomCenteredWorldBox(IWorldBox worldBox, com.vividsolutions.jts.geom.Point centerPoint, double zoomFactor) {
    final double w = ((zoomFactor - 1) * worldBox.getWidth()) / 2;
    final double h = ((zoomFactor - 1) * worldBox.getHeight()) / 2;

    final IWorldBox newWorldBox = new WorldBox(worldBox.getUlx() - w, worldBox.getUly() + h, worldBox.getLrx() + w,
        worldBox.getLry() - h);

    return getCenteredWorldBox(centerPoint.getX(), centerPoint.getY(), newWorldBox);
  }

  /**
   * Centers the view at the given screen coordinate.
   */
  public static void center(IMapRasterDisplay window, Point screenPoint) {
    final DeviceTransformation t = window.getDeviceTransformation();

    double x = t.retransformDoubleX(screenPoint.x);
    double y = t.retransformDoubleY(screenPoint.y);

    center(window, x, y);

  }

  /**
   * Centers the view at the given world coordinate
   */
  private static void center(IMapRasterDisplay window, double x, double y) {
    zoomTo(window, getCenteredWorldBox(x, y, window.getViewProperties().getDisplayWorldBox()));
  }

  private static WorldBox getCenteredWorldBox(double x, double y, IWorldBox worldBox) {
    // Assumes world y grows upward: the upper y is the center plus half the height.
    return new WorldBox(x - worldBox.getWidth() / 2, y + worldBox.getHeight() / 2, x + worldBox.getWidth() / 2, y
        - worldBox.getHeight() / 2);
  }

  /**
   * Get the worldbox represented by the given display box.
   */
  protected static WorldBox getWorldBox(IMapRasterDisplay window, SmartRectangle displayBox) {
    final DeviceTransformation t = window.getDeviceTransformation();
    return DisplayModeUtilities.createWorldBox(displayBox, t);
  }

  /**
   * Zooms to the given display rectangle.
   */
  public static void zoomTo(IMapRasterDisplay display, SmartRectangle displayBox) {
    zoomTo(display, getWorldBox(display, displayBox));
  }

  public static void zoomToZoomedUp(IMapRasterDisplay display, IWorldBox box) {
    final IWorldBox worldBox = WorldBoxUtilities.createDefaultZoomedUp(box);
    zoomTo(display, worldBox);
  }

  public static void zoomToZoomedUp(IMapViewProperties viewProperties, IWorldBox box) {
    final IWorldBox worldBox = WorldBoxUtilities.createDefaultZoomedUp(box);
    zoomTo(viewProperties, worldBox);
  }

  /**
   * Zooms to the given world rectangle.
   */
  public static void zoomTo(IMapRasterDisplay display, IWorldBox newWorldBox) {
    zoomTo(display.getViewProperties(), newWorldBox);
  }

  /**
   * Every zooming path ends here, so this is the single place where a new box reaches the view
   * properties.
   */
  private static void zoomTo(IMapViewProperties viewProperties, IWorldBox worldBox) {
    viewProperties.setSuggestedWorldBox(worldBox, true);
  }

  /**
   * Zooms to the given scale around the current center of the given window.
   */
  public static void zoomTo(IMapRasterDisplay display, double scale) {
    // The current display world box must be set here, since it is not checked.
    double centerX = display.getViewProperties().getDisplayWorldBox().getCenterX();
    double centerY = display.getViewProperties().getDisplayWorldBox().getCenterY();

    zoomTo(display, new BasicPoint(centerX, centerY), scale);
  }

  /**
   * Zooms to the given scale around the given point.
   */
  public static void zoomTo(IMapRasterDisplay display, com.vividsolutions.jts.geom.Point center, double scale) {
    // The box size comes from the display's pixel size and dpi at the requested scale, and its
    // center is the given point.
    zoomTo(display, DisplayScaleUtilities.createWorldBoxWithScale(display, center, scale));
  }

  /**
   * Zooms out so that the current world box fits into the given display rectangle.
   */
  public static void zoomOut(IMapRasterDisplay display, SmartRectangle selectionBox) {
    final DisplayBox displayBox = new DisplayBox(display.getSize());
    final IWorldBox worldBox = display.getViewProperties().getDisplayWorldBox();
    // The factor is how many times the selection fits into the display on each axis, and the
    // larger one is used so that the old view fits on both axes. For example, an 800 x 600 display
    // with a 200 x 300 selection gives 4 and 2, so 4 is used.
    final double zoomScaleX = displayBox.getWidth() / selectionBox.getWidth();
    final double zoomScaleY = displayBox.getHeight() / selectionBox.getHeight();
    final double zoomScale = Math.max(zoomScaleX, zoomScaleY);

    final IWorldBox scaledWorldBox = WorldBoxUtilities.createZoomedUp(worldBox, zoomScale);

    // The center comes from the whole display box, so the selection's size sets the zoom but its
    // position is ignored.
    com.vividsolutions.jts.geom.Point center = getWorldBox(display, displayBox).getCenter();
    IWorldBox zoomBox = WorldBoxUtilities.createCentered(center, scaledWorldBox.getWidth(), scaledWorldBox.getHeight());

    zoomTo(display, zoomBox);
  }

  public static void zoomToScaleRange(IMapRasterDisplay display, IScaleRange targetScaleRange) {

    // Picks the scale within the range nearest the current one and zooms to it around the current
    // view center.
    double nearestScale = ScaleRangeUtilities.getNearestScale(display.getViewProperties().getScale(), targetScaleRange);
    zoomTo(display, nearestScale);
  }

  public static void zoomToScaleRange(IMapRasterDisplay display, IScaleRange[] targetScaleRanges) {
    double nearestScale = ScaleRangeUtilities.getNearestScale(display.getViewProperties().getScale(), targetScaleRanges);
    zoomTo(display, nearestScale);
  }
}
