/*
 * Projects a WGS 84 line to UTM zone 32N with GeometryTransformer and back again. It also checks
 * two VectorDataTransformer classes, one in this package and one in the map layer package, when
 * the data reference system is set after the target. The expected values come from the constants
 * below.
 */
package de.gallanix.gis.core.srs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.io.WKTReader;

import org.junit.Test;
import org.opengis.referencing.crs.CoordinateReferenceSystem;

public class GeometryTransformerTest
{
  /** Reference values: proj4j EPSG:4326 -> EPSG:32632 for lon 7.5, lat 51. */
  private static final double EASTING = 394748.09;
  /**
   * Values are in metres; the tests allow 0.05 m deviation.
   */
  private static final double NORTHING = 5650895.71;

  @Test
  public void transformsWgs84LineToUtmAndBack() throws Exception
  {
    // "4326" without the EPSG prefix and "EPSG:32632" with it check that both string forms are
    // accepted.
    CoordinateReferenceSystem wgs84 = SrsUtilities.createCoordinateReferenceSystem(
        SrsUtilities.createFromStringRepresentation("4326"));
    CoordinateReferenceSystem utm32 = SrsUtilities.createCoordinateReferenceSystem(
        SrsUtilities.createFromStringRepresentation("EPSG:32632"));
    // Coordinates are given as longitude, then latitude.
    Geometry line = new WKTReader().read("LINESTRING (7.5 51, 9 51)");

    Geometry projected = new GeometryTransformer(wgs84, utm32).transform(line);
    Coordinate[] c = projected.getCoordinates();
    assertTrue(projected instanceof LineString);
    assertEquals(EASTING, c[0].x, 0.05);
    assertEquals(NORTHING, c[0].y, 0.05);
    assertEquals(500000.0, c[1].x, 0.05); // central meridian of zone 32

    // Inverse transform; 1e-7 degrees is roughly a centimetre on the ground.
    Coordinate back = new GeometryTransformer(utm32, wgs84).transform(projected).getCoordinates()[0];
    assertEquals(7.5, back.x, 1e-7);
    assertEquals(51.0, back.y, 1e-7);
  }

  @Test
  public void transformsWhenDataReferenceSystemIsSetAfterTarget() throws Exception
  {
    VectorDataTransformer transformer = new VectorDataTransformer();
    // Target first, then data system: this order is what the test exercises, so the transformer
    // must be usable after the second setter.
    transformer.setTargetSrs(SrsUtilities.createFromStringRepresentation("EPSG:32632"));
    transformer.setDataReferenceSystem(SrsUtilities.createCoordinateReferenceSystem(
        SrsUtilities.createFromStringRepresentation("4326")));
    Coordinate c = transformer.transformGeometry(new WKTReader().read("POINT (7.5 51)")).getCoordinate();
    assertEquals(EASTING, c.x, 0.05);
    assertEquals(NORTHING, c.y, 0.05);
  }

  @Test
  public void layerTransformerTransformsWhenDataReferenceSystemIsSetAfterTarget() throws Exception
  {
    // Fully qualified because it shares its simple name with the VectorDataTransformer of this
    // package.
    gis.gisterm.map.layer.datasource.vector.VectorDataTransformer transformer =
        new gis.gisterm.map.layer.datasource.vector.VectorDataTransformer();
    transformer.setTargetSrs(SrsUtilities.createFromStringRepresentation("EPSG:32632"));
    transformer.setDataReferenceSystem(SrsUtilities.createCoordinateReferenceSystem(
        SrsUtilities.createFromStringRepresentation("4326")));
    Coordinate c = transformer.transformGeometry(new WKTReader().read("POINT (7.5 51)")).getCoordinate();
    assertEquals(EASTING, c.x, 0.05);
    assertEquals(NORTHING, c.y, 0.05);
  }
}
