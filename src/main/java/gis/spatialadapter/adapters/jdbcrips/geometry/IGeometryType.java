/*
 * Adds to IAttributeType what a geometry attribute exposes: base scale, scale range, spatial
 * reference id, a settable geometry type, source index metadata, exportability and GIS file type.
 */
package gis.spatialadapter.adapters.jdbcrips.geometry;

import de.gallanix.gis.gisterm.file.GisFileType;
import de.gallanix.gis.gisterm.geometry.GeometryTypeEnum;
import de.gallanix.gis.gisterm.map.scale.IScaleRange;

import gis.gistermserver.abstraction.GeometryIndexElem;
import gis.gistermserver.abstraction.IAttributeType;

public interface IGeometryType extends IAttributeType {

	double getBaseScale();

	@Deprecated
	GeometryTypeEnum getDataType();

	GeometryTypeEnum getGeometryType();

	void setGeometryType(GeometryTypeEnum type);

	GeometryIndexElem getSourceMetaData();

	int getSrid();

	IScaleRange getScaleRange();

	boolean isExportable();

	GisFileType getGisFileType();
}
