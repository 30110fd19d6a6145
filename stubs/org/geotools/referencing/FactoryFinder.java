/*
 * Stand-in for GeoTools' org.geotools.referencing.FactoryFinder (not served by Maven Central): the
 * referencing factories, all handed on to org.locationtech.proj4j. Hints are accepted and ignored.
 */
package org.geotools.referencing;

import java.util.Collections;
import java.util.Set;

import org.geotools.factory.Hints;
import org.opengis.referencing.crs.CRSAuthorityFactory;
import org.opengis.referencing.crs.CRSFactory;
import org.opengis.referencing.operation.CoordinateOperationFactory;

public final class FactoryFinder {

  private FactoryFinder() {
  }

  public static CRSFactory getCRSFactory(Hints hints) {
    return Proj4jReferencing.crsFactory();
  }

  public static CoordinateOperationFactory getCoordinateOperationFactory(Hints hints) {
    return Proj4jReferencing.operationFactory();
  }

  public static Set<String> getAuthorityNames() {
    return Collections.singleton(Proj4jReferencing.EPSG);
  }

  public static CRSAuthorityFactory getCRSAuthorityFactory(String authority, Hints hints) {
    return Proj4jReferencing.authorityFactory(authority);
  }
}
