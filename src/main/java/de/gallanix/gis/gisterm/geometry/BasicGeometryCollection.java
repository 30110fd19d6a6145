/*
 * Geometry collection bound to the project's default JTS factory, with an option to preset its
 * envelope.
 */
package de.gallanix.gis.gisterm.geometry;

import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryCollection;

import java.util.List;

public class BasicGeometryCollection extends GeometryCollection {

  public BasicGeometryCollection(Geometry[] geometries) {
    super(geometries, JtsGeometryUtilities.getDefaultFactory());
  }

  @Deprecated
  public BasicGeometryCollection(List<Geometry> geometries) {
    this(geometries.toArray(new Geometry[geometries.size()]));
  }

  public BasicGeometryCollection(Envelope predefinedEnvelope, Geometry[] geometries) {
    this(geometries);
    // Setting the cached envelope after construction makes JTS use it instead of computing one
    // from the parts.
    this.envelope = predefinedEnvelope;
  }

  @Deprecated
  public void addGeometry(Geometry geometry) {
    // Grows the array by one and appends the new geometry at the end.
    Geometry[] objects = new Geometry[geometries.length + 1];
    System.arraycopy(geometries, 0, objects, 0, geometries.length);
    objects[objects.length - 1] = geometry;
    geometries = objects;
  }

}
