/*
 * Builds JTS multi-polygons on the default factory from a polygon array or list, and can preset
 * the cached envelope.
 */
package de.gallanix.gis.gisterm.geometry;

import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.MultiPolygon;
import com.vividsolutions.jts.geom.Polygon;

import java.util.List;

public class BasicMultiPolygon extends MultiPolygon {

  public BasicMultiPolygon(Polygon[] polygons) {
    super(polygons, JtsGeometryUtilities.getDefaultFactory());
  }

  public BasicMultiPolygon(List<Polygon> polygons) {
    this(polygons.toArray(new Polygon[polygons.size()]));
  }

  public BasicMultiPolygon(Envelope predefinedEnvelope, Polygon[] polygons) {
    this(polygons);
    // Replaces the cached bounds, so envelope queries return this box instead of one computed from
    // the polygons.
    envelope = predefinedEnvelope;
  }
}
