/*
 * Builds JTS polygons on the default factory from a shell and optional holes, and can preset the
 * cached envelope.
 */
package de.gallanix.gis.gisterm.geometry;

import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.LinearRing;
import com.vividsolutions.jts.geom.Polygon;

public class BasicPolygon extends Polygon {

  public BasicPolygon(LinearRing shell) {
    // A zero-length array gives a polygon with no holes.
    this(shell, new LinearRing[0]);
  }

  public BasicPolygon(LinearRing shell, LinearRing[] holes) {
    super(shell, holes, JtsGeometryUtilities.getDefaultFactory());
  }

  public BasicPolygon(Envelope predefinedEnvelope, LinearRing ring, LinearRing[] rings) {
    this(ring, rings);
    // Set after construction, so the given box overrides the cached bounds.
    envelope = predefinedEnvelope;
  }
}
