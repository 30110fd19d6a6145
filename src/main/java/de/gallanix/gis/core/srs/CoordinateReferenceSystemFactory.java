/*
 * Parses WKT into a GeoTools coordinate reference system after rewriting the projection name
 * Gauss_Kruger to Gauss-Kruger. When parsing fails, it logs the exception and returns null.
 */
package de.gallanix.gis.core.srs;

import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import org.geotools.referencing.FactoryFinder;
import org.opengis.util.FactoryException;
import org.opengis.referencing.crs.CRSFactory;
import org.opengis.referencing.crs.CoordinateReferenceSystem;

public class CoordinateReferenceSystemFactory implements ICoordinateReferenceSystemFactory {

  private final static Logger logger = Logging.getLogger(CoordinateReferenceSystemFactory.class);

  @Override
  public CoordinateReferenceSystem createCoordinateReferenceSystem(String wkt) {
    CRSFactory crsFactory = FactoryFinder.getCRSFactory(null);
    try {
      String adjustedWkt = adjustForGeotoolsDatabase(wkt);
      return crsFactory.createFromWKT(adjustedWkt);
    }
    catch (FactoryException e) {
      logger.warn(e);
      return null;
    }
  }

  private String adjustForGeotoolsDatabase(String wkt) {
    // In the replacement string each backslash escapes the bracket after it, so the output reads
    // PROJECTION["Gauss-Kruger"].
    return wkt.replaceAll("PROJECTION\\[\"Gauss_Kruger\"\\]", "PROJECTION\\[\"Gauss-Kruger\"\\]");
  }
}
