/*
 * Result of a shapefile-to-SDO run, telling whether all features were valid.
 */
package de.gallanix.gis.sdo.interchange.shapefile;

public interface IShapefileToSdoReport {

	boolean allFeaturesValid();

}
