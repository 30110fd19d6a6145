/*
 * Extends SpatialObject with public system, schema and feature-type names plus key attributes.
 */
package gis.gisterm.presentation;

public class GISConnectedObject extends SpatialObject {
	public String systemName;
	public String schemaName;
	public String featureTypeName;
	public AttributeSet keyAttributes;
}
