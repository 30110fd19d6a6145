package gis.spatialadapter.util;

import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.locationtech.proj4j.CRSFactory;
import org.locationtech.proj4j.CoordinateTransform;
import org.locationtech.proj4j.CoordinateTransformFactory;
import org.locationtech.proj4j.ProjCoordinate;
import org.locationtech.proj4j.Proj4jException;

/**
 * Projects geographic coordinates (longitude, latitude in degrees, WGS 84) into the projected
 * reference system described by a WKT text. The system is found by the EPSG code of the WKT's
 * outermost AUTHORITY. Without a WKT, for a geographic WKT or one without a known EPSG code the
 * coordinates are left as they are.
 */
public class ProjectionEngine {

  private static final Logger logger = Logging.getLogger(ProjectionEngine.class);

  /** the last AUTHORITY of a WKT belongs to its outermost element */
  private static final Pattern AUTHORITY = Pattern.compile(
      "AUTHORITY\\s*\\[\\s*\"EPSG\"\\s*,\\s*\"?(\\d+)\"?\\s*\\]\\s*\\]\\s*$", Pattern.CASE_INSENSITIVE); //$NON-NLS-1$

  private final CoordinateTransform transform;

  public ProjectionEngine(String projWKT) {
    this.transform = createTransform(projWKT);
  }

  private static CoordinateTransform createTransform(String projWKT) {
    if (projWKT == null || !projWKT.trim().toUpperCase().startsWith("PROJCS")) { //$NON-NLS-1$
      return null;
    }
    Matcher matcher = AUTHORITY.matcher(projWKT.trim());
    if (!matcher.find()) {
      logger.warn("No EPSG code in projection, coordinates are not projected: " + projWKT); //$NON-NLS-1$
      return null;
    }
    try {
      CRSFactory crsFactory = new CRSFactory();
      return new CoordinateTransformFactory().createTransform(
          crsFactory.createFromName("EPSG:4326"), //$NON-NLS-1$
          crsFactory.createFromName("EPSG:" + matcher.group(1))); //$NON-NLS-1$
    }
    catch (Proj4jException e) {
      logger.warn("Unknown projection EPSG:" + matcher.group(1) + ", coordinates are not projected", e); //$NON-NLS-1$ //$NON-NLS-2$
      return null;
    }
  }

  /**
   * Projects the coordinates in place.
   */
  public void project(double[] x, double[] y) {
    if (transform == null) {
      return;
    }
    ProjCoordinate source = new ProjCoordinate();
    ProjCoordinate target = new ProjCoordinate();
    for (int i = 0; i < x.length; i++) {
      source.setValue(x[i], y[i]);
      transform.transform(source, target);
      x[i] = target.x;
      y[i] = target.y;
    }
  }
}
