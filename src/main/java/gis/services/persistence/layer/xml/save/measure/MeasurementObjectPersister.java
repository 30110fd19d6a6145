/*
 * Stores one measurement object as a "geometry" child plus a "type" attribute on the object
 * element, choosing the branch through the measurement visitor: a length object keeps its line
 * string, and an area object keeps its ring wrapped in a polygon. Restoring reads the type back
 * and rebuilds the matching object from the geometry child with GeometryPersister.
 */
package gis.services.persistence.layer.xml.save.measure;

import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Polygon;

import de.gallanix.gis.gisterm.geometry.BasicLinearRing;
import de.gallanix.gis.gisterm.geometry.BasicPolygon;
import de.gallanix.gis.gisterm.pro.mode.measure.layer.AbstractMeasurementGraphicsObject;
import de.gallanix.gis.gisterm.pro.mode.measure.layer.AreaMeasurementGraphicsObject;
import de.gallanix.gis.gisterm.pro.mode.measure.layer.IMeasurementGraphicsObjectVisitor;
import de.gallanix.gis.gisterm.pro.mode.measure.layer.LengthMeasurementGraphicsObject;
import de.gallanix.lib.io.XmlParseException;

import gis.services.persistence.layer.xml.save.core.GeometryPersister;

import org.dom4j.Element;

public class MeasurementObjectPersister {

  private final GeometryPersister geometryPersister=new GeometryPersister();
  
  private static final String TAG_GEOMETRY="geometry";

  protected static final String ATTRIB_TYPE = "type";
  
  public void serialize(final Element element, AbstractMeasurementGraphicsObject graphicsObject){
    // The geometry child is created before dispatch and captured by the anonymous visitor, which
    // fills it and sets the type attribute.
    final Element geometryElement=element.addElement(TAG_GEOMETRY);
    graphicsObject.accept(new IMeasurementGraphicsObjectVisitor() {

      public void visitLengthMeasurementGraphicsObject(LengthMeasurementGraphicsObject visitedObject) {
        geometryPersister.serializeLineString(geometryElement,visitedObject.getLineString());
        element.addAttribute(ATTRIB_TYPE,"length");
        
      }
      public void visitAreaMeasurementGraphicsObject(AreaMeasurementGraphicsObject visitedObject) {
        // The ring becomes the exterior of a polygon without holes, so GeometryPersister's polygon
        // format can be reused for areas.
        geometryPersister.serializePolygon(geometryElement,new BasicPolygon(visitedObject.getLinearRing()));
        element.addAttribute(ATTRIB_TYPE,"area");
      }
      
    });
    
    
  }
  
  public AbstractMeasurementGraphicsObject restore(Element element) throws XmlParseException{
    
    String objectType=element.attribute(ATTRIB_TYPE).getText();
    
    if(objectType.equals("length")){
      LineString lineStringGeometry = geometryPersister.restoreLineStringGeometry(element.element(TAG_GEOMETRY));
      return new LengthMeasurementGraphicsObject(lineStringGeometry);
    }
    
    if(objectType.equals("area")){
      Polygon polygon = geometryPersister.restorePolygonGeometry(element.element(TAG_GEOMETRY));
      // Only the exterior ring is taken back, matching the hole-free polygon written for area
      // objects; its coordinate sequence becomes the new ring.
      LineString exteriorRing = polygon.getExteriorRing();
      return new AreaMeasurementGraphicsObject(new BasicLinearRing(exteriorRing.getCoordinateSequence()));
    }
        
    // A type other than "length" or "area" yields null.
    return null;
  }
}
