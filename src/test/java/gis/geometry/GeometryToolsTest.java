/*
 * Parses WKT into JTS geometries and checks the type GeometryTools guesses. Multi geometries map
 * to their single type, a mixed collection to its first member's type, and an empty collection or
 * null to NONE.
 */
package gis.geometry;

import static org.junit.Assert.assertSame;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.io.WKTReader;

import de.gallanix.gis.gisterm.geometry.GeometryTypeEnum;

import org.junit.Test;

public class GeometryToolsTest
{
  /**
   * A malformed WKT string makes the reader throw a ParseException, which fails the test.
   */
  private static GeometryTypeEnum guess(String wkt) throws Exception
  {
    Geometry geometry = new WKTReader().read(wkt);
    return GeometryTools.guessGeometryType(geometry);
  }

  @Test
  public void classifiesSingleAndMultiGeometries() throws Exception
  {
    assertSame(GeometryTypeEnum.POINT, guess("MULTIPOINT ((1 1), (2 2))"));
    assertSame(GeometryTypeEnum.LINE, guess("LINESTRING (0 0, 1 1)"));
    assertSame(GeometryTypeEnum.SURFACE, guess("MULTIPOLYGON (((0 0, 1 0, 1 1, 0 0)))"));
  }

  @Test
  public void collectionTakesTypeOfFirstMemberAndEmptyIsNone() throws Exception
  {
    // The line comes first in the collection, so the point member does not decide the type.
    assertSame(GeometryTypeEnum.LINE, guess("GEOMETRYCOLLECTION (LINESTRING (0 0, 1 1), POINT (1 1))"));
    assertSame(GeometryTypeEnum.NONE, guess("GEOMETRYCOLLECTION EMPTY"));
    assertSame(GeometryTypeEnum.NONE, GeometryTools.guessGeometryType(null));
  }
}
