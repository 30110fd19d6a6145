package de.gallanix.gis.gisterm.gfx.util;

import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Polygon;

import de.gallanix.gis.core.geometry.util.GeometryUtilities;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.core.transformation.ITransformation;
import de.gallanix.lib.tools.NumberUtilities;

import gis.gisterm.gcore.DeviceTransformation;
import gis.gisterm.gcore.Transformation;
import gis.gisterm.gcore.WorldBox;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.Dimension2D;
import java.awt.geom.Point2D;

import net.gallanix.commons.swing.geometry.SmartRectangle;

public class WorldBoxUtilities {

  /**
   * Above 1.0, so createZoomedUp grows width and height by 20%.
   */
  public final static double DEFAULT_ZOOM_OUT_FACTOR = 1.2;

  /**
   * Below 1.0, so it shrinks the box. It is not the reciprocal of DEFAULT_ZOOM_OUT_FACTOR: 0.588 ×
   * 1.2 ≈ 0.71, so zooming in and then out leaves a smaller box.
   */
  public final static double DEFAULT_ZOOM_IN_FACTOR = 0.5882352941176471;

  /**
   * This is a half-size in pixels; the selection box spans 2 × 3 = 6 pixels each way.
   */
  public final static int DEFAULT_SELECTION_PIXEL_DISTANCE = 3;

  private WorldBoxUtilities() {
    super();
  }

  private static IWorldBox createSelectionBox(
      Point screenCoordinate,
      ITransformation transformation) {
    return createSelectionBox(
        screenCoordinate,
        transformation,
        DEFAULT_SELECTION_PIXEL_DISTANCE);
  }

  public static IWorldBox createSelectionBox(
      com.vividsolutions.jts.geom.Point worldPoint,
      ITransformation transformation,
      int pixelDistance) {
    // Going through screen coordinates makes pixelDistance a pixel count at the current scale. The
    // int results snap the centre to a whole pixel.
    int x = transformation.transformX(worldPoint.getX());
    int y = transformation.transformY(worldPoint.getY());
    return createSelectionBox(new Point(x, y), transformation, pixelDistance);
  }

  public static IWorldBox createSelectionBox(
      Point screenCoordinate,
      ITransformation transformation,
      int pixelDistance) {
    // Screen x - pixelDistance becomes the left edge and screen y - pixelDistance the upper edge.
    return new WorldBox(
        transformation.retransformDoubleX(screenCoordinate.x - pixelDistance),
        transformation.retransformDoubleY(screenCoordinate.y - pixelDistance),
        transformation.retransformDoubleX(screenCoordinate.x + pixelDistance),
        transformation.retransformDoubleY(screenCoordinate.y + pixelDistance));
  }

  public static IWorldBox createCentered(
      com.vividsolutions.jts.geom.Point center,
      double width,
      double height) {
    // width and height are full sizes; each side lies half of them from the centre.
    return new WorldBox(
        center.getX() - width / 2,
        center.getY() + height / 2,
        center.getX() + width / 2,
        center.getY() - height / 2);
  }

  public static IWorldBox createResizedCentered(IWorldBox worldBox, Dimension2D size) {
    // Example: width 10 and size width 4 give an adjustment of 3, so ulx moves right by 3 and lrx
    // left by 3. A larger size gives a negative adjustment and grows the box.
    double widthAdjustment = (worldBox.getWidth() - size.getWidth()) / 2.0;
    double heightAdjustment = (worldBox.getHeight() - size.getHeight()) / 2.0;
    double ulx = worldBox.getUlx() + widthAdjustment;
    double uly = worldBox.getUly() - heightAdjustment;
    double lrx = worldBox.getLrx() - widthAdjustment;
    double lry = worldBox.getLry() + heightAdjustment;
    return new WorldBox(ulx, uly, lrx, lry);
  }

  /**
   * @param zoomScale
   *          the scalefactor to apply to width and height around the center: a value
   *          lower than 1.0 zooms in, a value greater than 1.0 zooms out.
   */
  public static IWorldBox createZoomedUp(IWorldBox worldBox, double zoomScale) {
    double width = worldBox.getWidth();
    double height = worldBox.getHeight();

    double centerX = worldBox.getUlx() + (width / 2);
    double centerY = worldBox.getUly() - (height / 2);

    // Example: width 10 and zoomScale 1.2 give width 12 around the same centre.
    double newHalfWidth = (width * zoomScale) / 2;
    double newHalfHeight = (height * zoomScale) / 2;

    IWorldBox result = new WorldBox(
        centerX - newHalfWidth,
        centerY + newHalfHeight,
        centerX + newHalfWidth,
        centerY - newHalfHeight);

    return result;

  }

  public static IWorldBox createDefaultZoomedUp(IWorldBox worldBox) {
    return createZoomedUp(worldBox, DEFAULT_ZOOM_OUT_FACTOR);
  }

  public static IWorldBox createTranslated(IWorldBox worldBox, double dx, double dy) {
    return new WorldBox(
        worldBox.getUlx() + dx,
        worldBox.getUly() + dy,
        worldBox.getLrx() + dx,
        worldBox.getLry() + dy);
  }

  public static IWorldBox createTransformed(IWorldBox worldBox, Transformation transformation) {
    double ulx = transformation.transformDoubleX(worldBox.getUlx());
    double lrx = transformation.transformDoubleX(worldBox.getLrx());
    double uly = transformation.transformDoubleY(worldBox.getUly());
    double lry = transformation.transformDoubleY(worldBox.getLry());
    return new WorldBox(ulx, uly, lrx, lry);
  }

  public static Envelope asEnvelope(IWorldBox box) {
    // Envelope takes x1, x2, y1, y2, so lry and uly become the y bounds.
    return new Envelope(box.getUlx(), box.getLrx(), box.getLry(), box.getUly());
  }

  public static IWorldBox createFromGeographicalNotation(
      double llEasting,
      double llNorthing,
      double urEasting,
      double urNorthing) {
    // Lower-left/upper-right becomes upper-left (llEasting, urNorthing) and lower-right
    // (urEasting, llNorthing).
    return new WorldBox(llEasting, urNorthing, urEasting, llNorthing);
  }

  public static Polygon asGeometry(IWorldBox worldBox) {
    // The rectangle is anchored at its lower-left corner (ulx, lry).
    return GeometryUtilities.createRectangleGeometry(
        worldBox.getUlx(),
        worldBox.getLry(),
        worldBox.getWidth(),
        worldBox.getHeight());
  }

  public static Polygon createSelectionGeometry(Point point, DeviceTransformation transformation) {
    return asGeometry(createSelectionBox(point, transformation));
  }

  public static IWorldBox createWorldBoxFromPixelCoordinates(
      Rectangle rectangle,
      AffineTransform affineTransformation) {

    // All four corners are mapped because a rotation or shear can make any of them extreme. The
    // result is their bounding box.
    Point2D.Double[] points = new Point2D.Double[] {
        new Point2D.Double(rectangle.getMinX(), rectangle.getMinY()),
        new Point2D.Double(rectangle.getMinX(), rectangle.getMaxY()),
        new Point2D.Double(rectangle.getMaxX(), rectangle.getMinY()),
        new Point2D.Double(rectangle.getMaxX(), rectangle.getMaxY())
    };
    affineTransformation.transform(points, 0, points, 0, 4);

    return new WorldBox(
        NumberUtilities.min(new double[] {
            points[0].getX(),
            points[1].getX(),
            points[2].getX(),
            points[3].getX()
        }),
        NumberUtilities.max(new double[] {
            points[0].getY(),
            points[1].getY(),
            points[2].getY(),
            points[3].getY()
        }),
        NumberUtilities.max(new double[] {
            points[0].getX(),
            points[1].getX(),
            points[2].getX(),
            points[3].getX()
        }),
        NumberUtilities.min(new double[] {
            points[0].getY(),
            points[1].getY(),
            points[2].getY(),
            points[3].getY()
        })
        );

  }

  public static String[] getBoundingBoxFromWorldBox(IWorldBox worldBox) {
    return new String[] {
        String.valueOf(worldBox.getMinX()),
        String.valueOf(worldBox.getMinY()),
        String.valueOf(worldBox.getMaxX()),
        String.valueOf(worldBox.getMaxY())
    };
  }

  /**
   * Returns the pixel rectangle enclosing the box after transformation. Minimums are rounded down
   * with floor and maximums rounded up with ceil: x from 3.2 to 7.1 gives x 3 and width 5. Floor
   * rounds toward negative infinity, so -2.5 becomes -3.
   */
  public static SmartRectangle calculateEnclosingRectangle(IWorldBox displayWorldBox,
      ICoordinateTransformer coordinateTransformer) {
    Point2D.Double[] worldBoxCoordinates = new Point2D.Double[4];
    worldBoxCoordinates[0] = new Point2D.Double(displayWorldBox.getMaxX(), displayWorldBox.getMaxY());
    worldBoxCoordinates[1] = new Point2D.Double(displayWorldBox.getMinX(), displayWorldBox.getMaxY());
    worldBoxCoordinates[2] = new Point2D.Double(displayWorldBox.getMinX(), displayWorldBox.getMinY());
    worldBoxCoordinates[3] = new Point2D.Double(displayWorldBox.getMaxX(), displayWorldBox.getMinY());
    coordinateTransformer.transform(worldBoxCoordinates, 0, worldBoxCoordinates, 0, 4);

    int xMin = (int) Math.floor(NumberUtilities.min(new double[] {
        worldBoxCoordinates[0].getX(),
        worldBoxCoordinates[1].getX(),
        worldBoxCoordinates[2].getX(),
        worldBoxCoordinates[3].getX()
    }));

    int yMin = (int) Math.floor(NumberUtilities.min(new double[] {
        worldBoxCoordinates[0].getY(),
        worldBoxCoordinates[1].getY(),
        worldBoxCoordinates[2].getY(),
        worldBoxCoordinates[3].getY()
    }));

    int xMax = (int) Math.ceil(NumberUtilities.max(new double[] {
        worldBoxCoordinates[0].getX(),
        worldBoxCoordinates[1].getX(),
        worldBoxCoordinates[2].getX(),
        worldBoxCoordinates[3].getX()
    }));

    int yMax = (int) Math.ceil(NumberUtilities.max(new double[] {
        worldBoxCoordinates[0].getY(),
        worldBoxCoordinates[1].getY(),
        worldBoxCoordinates[2].getY(),
        worldBoxCoordinates[3].getY()
    }));

    return new SmartRectangle(xMin, yMin, xMax - xMin, yMax - yMin);
  }
}
