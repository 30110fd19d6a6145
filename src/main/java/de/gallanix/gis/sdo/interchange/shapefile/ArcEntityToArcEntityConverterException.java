/*
 * Checked exception type signalling that an arc entity conversion failed.
 */
package de.gallanix.gis.sdo.interchange.shapefile;

public class ArcEntityToArcEntityConverterException extends Exception {

}
