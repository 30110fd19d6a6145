/*
 * Holds the fixed name strings of three GIS adapters as shared constants.
 */
package gis.gistermserver.management;

public interface IGisAdpaterNames {

	public static final String ORACLE_SPATIAL_ADAPTER_NAME = "OraSpatialAdapter";
	public static final String RIPS_ADAPTER_NAME = "JDBCRIPSAdapter";
	public static final String UIS_ADAPTER_NAME = "UISAdapter";
}
