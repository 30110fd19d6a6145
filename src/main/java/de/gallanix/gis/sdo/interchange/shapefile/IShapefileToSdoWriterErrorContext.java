/*
 * Pairs a shapefile entity with the exception recorded for it.
 */
package de.gallanix.gis.sdo.interchange.shapefile;

import de.gallanix.gis.shapefile.layer.interchange.IShapefileEntity;

public interface IShapefileToSdoWriterErrorContext {
	IShapefileEntity getShapefileEntity();

	Exception getException();
}
