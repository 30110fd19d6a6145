/*
 * Read-only settings for importing a shapefile layer into an SDO layer. They cover the source and
 * target layer descriptions, the primary key attribute, how SDO attributes map to shapefile
 * attributes and a geometry tolerance. Switches cover validate-only runs, error export to a
 * separate shapefile and importing despite errors.
 */
package de.gallanix.gis.sdo.interchange.shapefile;

import de.gallanix.gis.sdo.attribute.ISdoAttributeDescription;
import de.gallanix.gis.sdo.layer.ISdoLayerDescription;
import de.gallanix.gis.shapefile.layer.FileConnectionDescription;
import de.gallanix.gis.shapefile.layer.IShapefileAttributeDescription;
import de.gallanix.gis.shapefile.layer.IShapefileLayerDescription;

import java.util.Map;

public interface IShapefileToSdoConfiguration {

	boolean isOnlyValidateEnabled();

	boolean isErrorExportEnabled();

	boolean isImportInErrorCaseEnabled();

	FileConnectionDescription getErrorShapefileConnectionDescription();

	IShapefileLayerDescription getShapefileLayerDescription();

	ISdoLayerDescription getSdoLayerDescription();

	ISdoAttributeDescription getPrimaryKeyAttributeDescription();

	Map<ISdoAttributeDescription, IShapefileAttributeDescription> getAttributeMapping();

	double getGeometryTolerance();

}
