/*
 * Contract for building a coordinate reference system from a WKT definition string.
 */
package de.gallanix.gis.core.srs;

import org.opengis.referencing.crs.CoordinateReferenceSystem;

public interface ICoordinateReferenceSystemFactory {

  public CoordinateReferenceSystem createCoordinateReferenceSystem(String wkt);

}
