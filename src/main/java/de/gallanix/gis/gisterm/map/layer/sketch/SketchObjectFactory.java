/*
 * Turns a display's new-primitive event into a sketch object. createSketchObject picks a builder
 * from the primitive type. Each builder casts the event geometry to the type it expects, rejects
 * degenerate shapes by returning null, and asks the properties factory for styling. For text and
 * image objects, that factory may show a dialog and return null on cancel.
 */
package de.gallanix.gis.gisterm.map.layer.sketch;

import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.LinearRing;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;

import de.gallanix.gis.gisterm.geometry.BasicPoint;
import de.gallanix.gis.gisterm.geometry.BasicPolygon;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.map.layer.sketch.geometry.LineSketchGeometry;
import de.gallanix.gis.gisterm.map.layer.sketch.geometry.OvalSketchGeometry;
import de.gallanix.gis.gisterm.map.layer.sketch.geometry.PointSketchGeometry;
import de.gallanix.gis.gisterm.map.layer.sketch.geometry.PolygonSketchGeometry;
import de.gallanix.gis.gisterm.map.layer.sketch.geometry.PolylineSketchGeometry;
import de.gallanix.gis.gisterm.map.layer.sketch.geometry.WorldBoxSketchGeometry;
import de.gallanix.gis.gisterm.map.layer.sketch.object.ISketchObject;
import de.gallanix.gis.gisterm.map.layer.sketch.object.ImageSketchObject;
import de.gallanix.gis.gisterm.map.layer.sketch.object.LineSketchObject;
import de.gallanix.gis.gisterm.map.layer.sketch.object.OvalSketchObject;
import de.gallanix.gis.gisterm.map.layer.sketch.object.PointSketchObject;
import de.gallanix.gis.gisterm.map.layer.sketch.object.PolygonSketchObject;
import de.gallanix.gis.gisterm.map.layer.sketch.object.PolylineSketchObject;
import de.gallanix.gis.gisterm.map.layer.sketch.object.RectangleSketchObject;
import de.gallanix.gis.gisterm.map.layer.sketch.object.TextSketchObject;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.ImageSketchGraphicsProperties;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.TextSketchGraphicsProperties;

import gis.gisterm.gcore.Circle;
import gis.gisterm.gcore.DisplayNewPrimitiveEvent;
import gis.gisterm.gcore.WorldBox;

public class SketchObjectFactory {

  private final ISketchPropertiesFactory propertiesFactory;

  public SketchObjectFactory(ISketchPropertiesFactory factory) {
    this.propertiesFactory = factory;
  }

  /**
   * The caller must supply an IWorldBox geometry, or the cast fails. A box with zero or negative
   * width or height, for example 10 by 0, returns null before the file chooser opens, so the user
   * is never asked for an image that could not be placed.
   */
  private ISketchObject createImageSketchObject(DisplayNewPrimitiveEvent e) {
    IWorldBox worldBox = (IWorldBox) e.getGeom();
    WorldBoxSketchGeometry virtualWorldBoxGeometry = new WorldBoxSketchGeometry(worldBox);
    if (worldBox.getWidth() <= 0 || worldBox.getHeight() <= 0) {
      return null;
    }
    ImageSketchGraphicsProperties properties = propertiesFactory.createImageSketchProperties(e
        .getParentComponent());
    if (properties == null) {
      return null;
    }
    return new ImageSketchObject(virtualWorldBoxGeometry, properties);
  }

  private ISketchObject createLineSketchObject(DisplayNewPrimitiveEvent e) {
    // Only the two end points are kept. A three-vertex line from (0,0) via (5,5) to (10,0) becomes
    // the straight segment from (0,0) to (10,0).
    LineString lineString = (LineString) e.getGeom();
    // A zero length, for example a click where start equals end, yields no object.
    if (lineString.getLength() <= 0) {
      return null;
    }
    Point startPoint = lineString.getStartPoint();
    Point endPoint = lineString.getEndPoint();
    LineSketchGeometry lineGeometry = new LineSketchGeometry(startPoint, endPoint);
    return new LineSketchObject(lineGeometry, propertiesFactory.createLineProperties());
  }

  private ISketchObject createOvalLineSketchObject(DisplayNewPrimitiveEvent e) {
    // A radius of 3 around (x, y) becomes an oval centred at (x, y), 6 wide and 6 high. A radius
    // of zero or less yields null.
    Circle circle = (Circle) e.getGeom();
    if (circle.getR() <= 0) {
      return null;
    }
    double radius = circle.getR();
    Point centerPoint = new BasicPoint(circle.getX(), circle.getY());
    double diameter = 2 * radius;
    OvalSketchGeometry ovalGeometry = new OvalSketchGeometry(centerPoint, diameter, diameter);
    return new OvalSketchObject(ovalGeometry, propertiesFactory.createSurfaceGraphicsProperties());
  }

  /**
   * Never returns null itself, and uses the event's point rather than its geometry.
   */
  private PointSketchObject createPointSketchObject(DisplayNewPrimitiveEvent e) {
    return new PointSketchObject(new PointSketchGeometry(e.getPoint()),
        propertiesFactory.createPointGraphicsProperties());
  }

  private ISketchObject createPolygonSketchObject(DisplayNewPrimitiveEvent e) {
    // A ring with zero length yields null. Otherwise the ring becomes the polygon's shell.
    LinearRing linearRing = (LinearRing) e.getGeom();
    if (linearRing.getLength() <= 0) {
      return null;
    }
    Polygon polygon = new BasicPolygon(linearRing);
    PolygonSketchGeometry polygonGeometry = new PolygonSketchGeometry(polygon);
    return new PolygonSketchObject(polygonGeometry,
        propertiesFactory.createSurfaceGraphicsProperties());
  }

  private ISketchObject createPolyLineSketchObject(DisplayNewPrimitiveEvent e) {
    LineString lineString = (LineString) e.getGeom();
    if (lineString.getLength() <= 0) {
      return null;
    }
    PolylineSketchGeometry polylineGeometry = new PolylineSketchGeometry(lineString);
    return new PolylineSketchObject(polylineGeometry, propertiesFactory.createLineProperties());
  }

  private ISketchObject createRectangleSketchObject(DisplayNewPrimitiveEvent e) {
    // Both a JTS Envelope, which is wrapped in a WorldBox, and an IWorldBox are accepted. Any
    // other geometry type makes the cast throw.
    Object geom = e.getGeom();
    IWorldBox worldBox = null;
    if (geom instanceof Envelope) {
      worldBox = new WorldBox((Envelope) geom);
    } else {
      worldBox = (IWorldBox) e.getGeom();
    }
    WorldBoxSketchGeometry worldBoxGeometry = new WorldBoxSketchGeometry(worldBox);
    return new RectangleSketchObject(worldBoxGeometry,
        propertiesFactory.createSurfaceGraphicsProperties());
  }

  /**
   * Dispatches on the event's primitive type. Each handled type maps to one builder, and any other
   * type falls through to null.
   */
  public ISketchObject createSketchObject(DisplayNewPrimitiveEvent primitive) {
    // primitive type codes: 11 point, 12 line, 13 polyline, 14 rectangle, 15 circle,
    // 16 polygon, 17 text, 20 image
    switch (primitive.getPrimitiveType()) {
      case DisplayNewPrimitiveEvent.NEW_POINT:
        return createPointSketchObject(primitive);

      case DisplayNewPrimitiveEvent.NEW_LINE:
        return createLineSketchObject(primitive);

      case DisplayNewPrimitiveEvent.NEW_POLY:
        return createPolyLineSketchObject(primitive);

      case DisplayNewPrimitiveEvent.NEW_RECT:
        return createRectangleSketchObject(primitive);

      case DisplayNewPrimitiveEvent.NEW_CIRCLE:
        return createOvalLineSketchObject(primitive);

      case DisplayNewPrimitiveEvent.NEW_SURFACE:
        return createPolygonSketchObject(primitive);

      case DisplayNewPrimitiveEvent.NEW_LABEL:
        return createTextSketchObject(primitive);

      case DisplayNewPrimitiveEvent.NEW_PIC:
        return createImageSketchObject(primitive);

      default:
        return null;
    }
  }

  /**
   * The text sits at the event's point. Cancelling the dialog returns null, so nothing is added.
   */
  private TextSketchObject createTextSketchObject(DisplayNewPrimitiveEvent primitive) {
    TextSketchGraphicsProperties properties = propertiesFactory.createTextProperties(primitive
        .getParentComponent());
    if (properties == null) {
      return null;
    }
    return new TextSketchObject(new PointSketchGeometry(primitive.getPoint()), properties);
  }

}
