/*
 * Checks that a freshly built ArcPolygon with no parts converts to an empty geometry rather than
 * failing.
 */
package de.gallanix.gis.gisterm.shapefile.converter;

import static org.junit.Assert.assertTrue;

import gis.shared.shapefile.ArcPolygon;

import org.junit.Test;

public class PolygonShapeGeometryConverterTest {

  @Test
  public void polygonWithoutPartsGivesAnEmptyPolygon() throws Exception {
    assertTrue(new PolygonShapeGeometryConverter().createGeometry(new ArcPolygon(), null, (byte) 1).isEmpty());
  }
}
