/*
 * Stand-in for GeoTools' org.geotools.referencing.CRS (not served by Maven Central): coordinate
 * reference systems by EPSG code, handed on to org.locationtech.proj4j.
 */
package org.geotools.referencing;

import java.util.Set;

import org.opengis.referencing.NoSuchAuthorityCodeException;
import org.opengis.referencing.crs.CoordinateReferenceSystem;
import org.opengis.util.FactoryException;

public final class CRS {

  private CRS() {
  }

  /**
   * @param code e.g. "EPSG:31467"
   */
  public static CoordinateReferenceSystem decode(String code) throws NoSuchAuthorityCodeException,
      FactoryException {
    return Proj4jReferencing.decode(code);
  }

  /**
   * @return the codes of the authority, each with its "AUTHORITY:" prefix
   */
  public static Set<String> getSupportedCodes(String authority) {
    return Proj4jReferencing.getSupportedCodes(authority);
  }
}
