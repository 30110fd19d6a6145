/*
 * Builds a shapefile query for a temporary copy of the sample districts data declared in UTM zone
 * 32N. It runs the initial load with a transformer targeting WGS 84 and checks that the predefined
 * envelope of the delivered feature set is already in geographic degrees. A listener captures the
 * set passed to the two-argument queryFinished.
 */
package gis.gisterm.map.layer.datasource.vector;

import static org.junit.Assert.assertEquals;

import de.gallanix.gis.core.srs.CoordinateReferenceSystemFactory;
import de.gallanix.gis.core.srs.Srs;

import gis.gisterm.management.QueryResultListener;
import gis.gisterm.management.ShapefileQuery;
import gis.gisterm.map.FeatureProxySet;
import gis.gisterm.map.ShapeReader;
import gis.gisterm.map.layer.datasource.query.IQueryExecutable;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

public class ShapefileQueryExecutableTest
{
  private static final String UTM_32N = "PROJCS[\"WGS 84 / UTM zone 32N\",GEOGCS[\"WGS 84\",DATUM[\"WGS_1984\"," //$NON-NLS-1$
      + "SPHEROID[\"WGS 84\",6378137,298.257223563]],PRIMEM[\"Greenwich\",0],UNIT[\"degree\",0.0174532925199433]]," //$NON-NLS-1$
      + "PROJECTION[\"Transverse_Mercator\"],PARAMETER[\"latitude_of_origin\",0],PARAMETER[\"central_meridian\",9]," //$NON-NLS-1$
      + "PARAMETER[\"scale_factor\",0.9996],PARAMETER[\"false_easting\",500000],PARAMETER[\"false_northing\",0]," //$NON-NLS-1$
      + "UNIT[\"metre\",1]]"; //$NON-NLS-1$

  /**
   * Set only by the listener's two-argument queryFinished; if the load reports through another
   * callback it stays null, and the assertion then throws a NullPointerException.
   */
  private FeatureProxySet result;

  @Test
  public void initialEnvelopeIsTransformedIntoTheTargetSrs() throws Exception
  {
    File directory = Files.createTempDirectory("srs").toFile(); //$NON-NLS-1$
    for (String extension : new String[] { ".shp", ".shx", ".dbf" }) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    {
      Files.copy(new File("config/samples/districts" + extension).toPath(), new File(directory, "districts" + extension).toPath()); //$NON-NLS-1$ //$NON-NLS-2$
    }
    Files.write(new File(directory, "districts.prj").toPath(), UTM_32N.getBytes(StandardCharsets.US_ASCII)); //$NON-NLS-1$
    ShapefileQuery query = new ShapefileQuery(new File(directory, "districts").toURI().toString()); //$NON-NLS-1$
    query.setQueryResultListener(new QueryResultListener() {
      public void queryFinished(IQueryExecutable queryExecutable) {}
      public void putQueryResult(IQueryExecutable queryExecutable, FeatureProxySet set) {}
      public void queryFailed(IQueryExecutable queryExecutable, Throwable t) {}
      public void queryInterrupted(IQueryExecutable queryExecutable) {}
      public void queryFinished(IQueryExecutable queryExecutable, FeatureProxySet set) {
        result = set;
      }
    });
    VectorDataTransformer transformer = new VectorDataTransformer();
    transformer.setTargetSrs(new Srs("EPSG", 4326)); //$NON-NLS-1$

    // The assertion reads the result right after this call, so the load must report to the
    // listener before returning. The consumer ignores each description it is given.
    ShapefileQueryExecutable.createTestInstance(query, transformer, new ShapeReader(), new CoordinateReferenceSystemFactory())
        .loadInitialData(description -> {});
    // Minimum easting 1000 m in UTM 32N lies 499000 m west of the 9 degree central meridian, about
    // 4.52 degrees longitude.
    assertEquals(4.52, result.getPredefinedEnvelope().getMinX(), 0.01);
  }
}
