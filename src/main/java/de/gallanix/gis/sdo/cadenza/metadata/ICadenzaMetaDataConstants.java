/*
 * Names the metadata table and its columns for the SQL built in CadenzaMetadataUtilities. Each
 * value must match the column created by createCadenzaMetaDataTable, because the statements are
 * assembled by joining these strings. As interface fields they are implicitly public, static and
 * final.
 */
package de.gallanix.gis.sdo.cadenza.metadata;

public interface ICadenzaMetaDataConstants {

	/** Cadenza Metainformationstabelle */
	static final String METADATA_GEOM_CADENZA_TABLE = "DC_GEOTHEME";

	/** Themennummer */
	static final String METADATA_GEOM_GEOTHEME_NR_ATTR = "GEOTHEME_NR";

	/** Sortierreihenfolge */
	static final String METADATA_GEOM_SORT_ORDER_ATTR = "SPOSITION";

	/** Anzeigename */
	static final String METADATA_GEOM_DISPLAY_NAME_ATTR = "PRINTNAME";

	/** Geometrie/Style Type */
	static final String METADATA_GEOM_GEOMETRY_TYPE_ATTR = "GEOMETRYTYPE";

	/** Sichtbarkeit */
	static final String METADATA_GEOM_VISIBILITY_ATTR = "ISVISIBLE";

	/** Exportierbarkeit */
	static final String METADATA_GEOM_EXPORTABLE_ATTR = "ISEXPORTABLE";

	/** Minimaler Darstellungsmasstab */
	static final String METADATA_GEOM_MIN_SCALE_ATTR = "MIN_SCALE";

	/** Maximaler Darstellungsmasstab */
	static final String METADATA_GEOM_MAX_SCALE_ATTR = "MAX_SCALE";

	/**
	 * Lower-left northing, filled from the world box minimum Y in addCadenzaMetaData.
	 */
	static final String METADATA_GEOM_LL_NORTHING_ATTR = "LL_NORTHING";

	/**
	 * Lower-left easting, filled from the world box minimum X.
	 */
	static final String METADATA_GEOM_LL_EASTING_ATTR = "LL_EASTING";

	/**
	 * Upper-right northing, filled from the world box maximum Y.
	 */
	static final String METADATA_GEOM_UR_NORTHING_ATTR = "UR_NORTHING";

	/**
	 * Upper-right easting, filled from the world box maximum X.
	 */
	static final String METADATA_GEOM_UR_EASTING_ATTR = "UR_EASTING";

	static final String METADATA_GEOM_GEOERR_COLUMN = "GEOERR_COLUMN";

	/**
	 * OWNER, TABLE_NAME and COLUMN_NAME together select the rows that removeCadenzaMetaData
	 * deletes. Each is written in upper case.
	 */
	static final String METADATA_GEOM_OWNER_ATTR = "OWNER";

	/**
	 * The read queries compare this column with the feature type name to find a layer's row.
	 */
	static final String METADATA_GEOM_TABLE_ATTR = "TABLE_NAME";

	static final String METADATA_GEOM_COLUMN_ATTR = "COLUMN_NAME";

}
