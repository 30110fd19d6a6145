/*
 * Turns one sketch object into XML and back: an objectType attribute, a geometry child element,
 * and a graphicsProperties child element. Serializing dispatches on the object's class through an
 * ISketchObjectVisitor to write the matching geometry. Restoring reads the type name first, then
 * the properties, then dispatches on the type through an ISketchObjectTypeVisitor to rebuild the
 * geometry and construct the matching object. Geometry and property encoding are delegated to
 * GeometryPersister and GraphicsPropertyPersister. Some object kinds share a geometry encoding, so
 * the stored type attribute is what tells them apart when reading.
 */
package gis.services.persistence.layer.xml.save.sketch;

import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;

import de.gallanix.cadenza.core.resolve.IStringResolver;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.map.layer.sketch.geometry.LineSketchGeometry;
import de.gallanix.gis.gisterm.map.layer.sketch.geometry.OvalSketchGeometry;
import de.gallanix.gis.gisterm.map.layer.sketch.geometry.PointSketchGeometry;
import de.gallanix.gis.gisterm.map.layer.sketch.geometry.PolygonSketchGeometry;
import de.gallanix.gis.gisterm.map.layer.sketch.geometry.PolylineSketchGeometry;
import de.gallanix.gis.gisterm.map.layer.sketch.geometry.WorldBoxSketchGeometry;
import de.gallanix.gis.gisterm.map.layer.sketch.object.ISketchObject;
import de.gallanix.gis.gisterm.map.layer.sketch.object.ISketchObjectTypeVisitor;
import de.gallanix.gis.gisterm.map.layer.sketch.object.ISketchObjectVisitor;
import de.gallanix.gis.gisterm.map.layer.sketch.object.ImageSketchObject;
import de.gallanix.gis.gisterm.map.layer.sketch.object.LineSketchObject;
import de.gallanix.gis.gisterm.map.layer.sketch.object.OvalSketchObject;
import de.gallanix.gis.gisterm.map.layer.sketch.object.PointSketchObject;
import de.gallanix.gis.gisterm.map.layer.sketch.object.PolygonSketchObject;
import de.gallanix.gis.gisterm.map.layer.sketch.object.PolylineSketchObject;
import de.gallanix.gis.gisterm.map.layer.sketch.object.RectangleSketchObject;
import de.gallanix.gis.gisterm.map.layer.sketch.object.SketchObjectType;
import de.gallanix.gis.gisterm.map.layer.sketch.object.TextSketchObject;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.ISketchGraphicsProperties;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.ImageSketchGraphicsProperties;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.LineSketchGraphicsProperties;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.PointSketchGraphicsProperties;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.SurfaceSketchGraphicsProperties;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.TextSketchGraphicsProperties;
import de.gallanix.lib.io.XmlParseException;

import gis.services.persistence.layer.xml.save.core.GeometryPersister;
import gis.services.persistence.layer.xml.save.core.GraphicsPropertyPersister;

import org.dom4j.Element;

/**
 * Persists a sketch object.
 */
public class SketchObjectPersister {

  /**
   * Stateless helper instances, created once and reused for every object this persister handles.
   */
  private final GeometryPersister geometryPersister = new GeometryPersister();
  private final GraphicsPropertyPersister propertyPersister = new GraphicsPropertyPersister();
  // elements
  private static final String TAG_GEOMETRY = "geometry"; //$NON-NLS-1$
  /**
   * Both child tags are looked up by name on restore, so their order under the object element does
   * not matter.
   */
  private static final String TAG_GRAPHICS_PROPERTIES = "graphicsProperties"; //$NON-NLS-1$
  // attributes
  private static final String ATTRIB_OBJECT_TYPE = "objectType"; //$NON-NLS-1$

  /**
   * Deserializes a sketchObject.
   * @param objectElement The objectElement.
   * @return The sketchObject.
   * @throws de.gallanix.lib.io.XmlParseException
   */
  public ISketchObject restore(final Element objectElement,
                               final IStringResolver resourceResolver) throws XmlParseException {
    String objectTypeName = objectElement.attributeValue(ATTRIB_OBJECT_TYPE);
    // The type parsed here drives both how the properties are read and which visit method rebuilds
    // the geometry.
    final SketchObjectType objectType = SketchObjectType.getByName(objectTypeName);
    final Element geometryElement = objectElement.element(TAG_GEOMETRY);
    final Element propertiesElement = objectElement.element(TAG_GRAPHICS_PROPERTIES);
    // Properties are read before the geometry and with the object type, so each visit method below
    // can cast them to the properties class its object needs.
    final ISketchGraphicsProperties properties = propertyPersister.readGraphicsProperties(propertiesElement, objectType, resourceResolver);
    // Local visitor that captures objectType's geometry and properties context. Its visit methods
    // declare no checked exception, so each one catches XmlParseException and stores it for
    // restore to rethrow after dispatch, rather than letting it escape.
    class RestoreVisitor implements ISketchObjectTypeVisitor {
      public ISketchObject sketchObject;
      /**
       * Stays null unless a visit method's geometry parse failed; when set, sketchObject has not
       * been assigned for that call.
       */
      private XmlParseException exception;

      /**
       * Text objects are stored as a single point, the same encoding as point objects; only the
       * objectType attribute distinguishes them.
       */
      public void visitText(SketchObjectType type) {
        Point geometry;
        try {
          geometry = geometryPersister.restorePointGeometry(geometryElement);
          sketchObject = new TextSketchObject(new PointSketchGeometry(geometry), (TextSketchGraphicsProperties)properties);
        }
        catch (XmlParseException e) {
          exception = e;
        }
      }

      public void visitImage(SketchObjectType type) {
        WorldBoxSketchGeometry geometry;
        try {
          // Image objects use the same world box encoding as rectangles, wrapped here in a
          // WorldBoxSketchGeometry.
          geometry = new WorldBoxSketchGeometry(geometryPersister.restoreWorldBoxGeometry(geometryElement));
          sketchObject = new ImageSketchObject(geometry, (ImageSketchGraphicsProperties)properties);
        }
        catch (XmlParseException e) {
          exception = e;
        }
      }

      public void visitLine(SketchObjectType type) {
        LineSketchGeometry geometry;
        try {
          // Unlike polyline, which wraps a LineString, line geometry comes back from the persister
          // already as a LineSketchGeometry.
          geometry = geometryPersister.restoreLineGeometry(geometryElement);
          sketchObject = new LineSketchObject(geometry, (LineSketchGraphicsProperties)properties);
        }
        catch (XmlParseException e) {
          exception = e;
        }
      }

      public void visitPolyline(SketchObjectType type) {
        LineString geometry;
        try {
          geometry = geometryPersister.restoreLineStringGeometry(geometryElement);
          sketchObject = new PolylineSketchObject(new PolylineSketchGeometry(geometry), (LineSketchGraphicsProperties)properties);
        }
        catch (XmlParseException e) {
          exception = e;
        }
      }

      public void visitRectangle(SketchObjectType type) {
        IWorldBox geometry;
        try {
          geometry = geometryPersister.restoreWorldBoxGeometry(geometryElement);
          sketchObject = new RectangleSketchObject(new WorldBoxSketchGeometry(geometry), (SurfaceSketchGraphicsProperties)properties);
        }
        catch (XmlParseException e) {
          exception = e;
        }
      }

      public void visitPoint(SketchObjectType type) {
        PointSketchGeometry geometry;
        try {
          geometry = new PointSketchGeometry(geometryPersister.restorePointGeometry(geometryElement));
          sketchObject = new PointSketchObject(geometry, (PointSketchGraphicsProperties)properties);
        }
        catch (XmlParseException e) {
          exception = e;
        }
      }

      public void visitPolygon(SketchObjectType type) {
        Polygon geometry;
        try {
          geometry = geometryPersister.restorePolygonGeometry(geometryElement);
          sketchObject = new PolygonSketchObject(new PolygonSketchGeometry(geometry), (SurfaceSketchGraphicsProperties)properties);
        }
        catch (XmlParseException e) {
          exception = e;
        }
      }

      public void visitOval(SketchObjectType type) {
        OvalSketchGeometry geometry;
        try {
          geometry = geometryPersister.restoreOvalGeometry(geometryElement);
          sketchObject = new OvalSketchObject(geometry, (SurfaceSketchGraphicsProperties)properties);
        }
        catch (XmlParseException e) {
          exception = e;
        }
      }
    }
    // A fresh visitor per call keeps the result and exception fields from leaking between
    // restores.
    RestoreVisitor visitor = new RestoreVisitor();
    objectType.accept(visitor);
    // Rethrows the stored parse failure so the caller sees the same XmlParseException that a
    // direct throw would have given.
    if (visitor.exception != null) {
      throw (visitor.exception);
    }
    // Null if accept invoked no visit method, since sketchObject is only assigned on a successful
    // parse.
    return visitor.sketchObject;
  }

  /**
   * Serializes a sketchObject.
   * @param objectElement The objectElement.
   * @param sketchObject The sketchObject.
   */
  public void serialize(final Element objectElement, ISketchObject sketchObject) {
    // The type name written here is what restore passes to SketchObjectType.getByName, so the two
    // must round-trip.
    objectElement.addAttribute(ATTRIB_OBJECT_TYPE, sketchObject.getType().getName());
    // The geometry element is created before dispatch so that every visit method writes into the
    // same, already attached child.
    final Element geometryElement = objectElement.addElement(TAG_GEOMETRY);
    sketchObject.accept(new ISketchObjectVisitor() {

      @Override
      public void visitLineObject(LineSketchObject line) {
        geometryPersister.serializeLine(geometryElement, line.getLineGeometry());
      }

      @Override
      public void visitOvalObject(OvalSketchObject oval) {
        geometryPersister.serializeOval(geometryElement, oval.getOvalGeometry());
      }

      @Override
      public void visitPolygonObject(PolygonSketchObject polygon) {
        Polygon geometry = polygon.getPolygonGeometry()
            .getPolygon();
        geometryPersister.serializePolygon(geometryElement, geometry);
      }

      @Override
      public void visitPolylineObject(PolylineSketchObject polyline) {
        LineString lineString = polyline.getPolylineGeometry()
            .getLineString();
        geometryPersister.serializeLineString(geometryElement, lineString);
      }

      @Override
      public void visitRectangleObject(RectangleSketchObject rectangle) {
        IWorldBox worldBox = rectangle.getWorldBoxGeometry()
            .getWorldBox();
        geometryPersister.serializeWorldBox(geometryElement, worldBox);
      }

      @Override
      public void visitTextObject(TextSketchObject text) {
        // Text and point objects both write only their point, and image and rectangle both write
        // only their world box; the objectType attribute above keeps them apart.
        geometryPersister.serializePoint(geometryElement, text.getPointGeometry()
            .getPoint());
      }

      @Override
      public void visitImageObject(ImageSketchObject image) {
        geometryPersister.serializeWorldBox(geometryElement, image.getWorldBoxGeometry()
                                .getWorldBox());
      }

      @Override
      public void visitPointObject(PointSketchObject point) {
        geometryPersister.serializePoint(geometryElement, point.getPointGeometry()
                .getPoint());
      }

    });
    // The properties element is added after the geometry element, so serialized objects list
    // geometry first; restore finds both by tag, not by position.
    final Element propertiesElement = objectElement.addElement(TAG_GRAPHICS_PROPERTIES);
    propertyPersister.writeGraphicsProperties(propertiesElement, sketchObject.getProperties());
  }
}
