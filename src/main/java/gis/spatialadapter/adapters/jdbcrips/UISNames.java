package gis.spatialadapter.adapters.jdbcrips;

/**
 * Capsule all kind of UIS specific names.
 */
public interface UISNames
{
	/**
	 * The name for the object id attribute.
	 */
	public static final String OBJID_ATTRIBUTE_NAME = "Objekt_ID";

	/**
	 * The description of the UIS object id.
	 */
	public static final String OBJID_ATTRIBUTE_DESC = "Objektnummer";

	/**
	 * Separate FFC and OAC parts, as opposed to OAC_ATTRIBUTE_NAME, which holds both combined.
	 */
	public static final String FFC_ONLY_ATTRIBUTE_NAME = "FFC";
	public static final String OAC_ONLY_ATTRIBUTE_NAME = "OAC";
	public static final String GK_NORTHING_COORD = "Hochwert";
	public static final String GK_EASTING_COORD = "Rechtswert";

	public static final String GEOMETRY_ID_ATTRIBUTE_NAME = "Geometry_ID";
	public static final String GEOMETRY_ID_ATTRIBUTE_DESCRIPTION = "Geometrienummer";

	/**
	 * Feature-wide attribute read by UISFeatureSchema and UISObjectIDFactory to index types and
	 * build ids. The factory requires its value to be a Long.
	 */
	public static final String OAC_ATTRIBUTE_NAME = "UIS-OAC";

	/**
	 * The Description for the object catalogue attribute.
	 */
	public static final String OAC_ATTRIBUTE_DESC = "UIS Objektartencode";

	/**
	 * Feature-wide attribute that the schema and the factory read as well. View id 0 marks the
	 * type UISFeatureSchema.getFeatureType selects for an OAC.
	 */
	public static final String VIEWID_ATTRIBUTE_NAME = "UIS-ViewID";

	/**
	 * The Description for the view id attribute.
	 */
	public static final String VIEWID_ATTRIBUTE_DESC = "UIS View ID";

	/**
	 * These names are matched as exact strings against attribute names.
	 */
	public static final String UDKTHEMEID_ATTRIBUTE_NAME = "UDK Theme";

	/**
	 * The Description for the UDK theme id attribute.
	 */
	public static final String UDKTHEMEID_ATTRIBUTE_DESC = "UDK Theme ID";

	/**
	 * The name for the UIS theme id attribute.
	 */
	public static final String UIS_THEMEID_ATTRIBUTE_NAME = "UIS-ThemeID";

	/**
	 * The group for the object catalogue attribute.
	 */
	public static final String OAC_THEMEGROUP = "OAC Themen";

	/**
	 * The name of the geometry id column.
	 */
	public static final String GEOMETRY_ID_COLUMN = "GEOMETRY_ID";

	/**
	 * The name of the plane id column.
	 */
	public static final String PLANE_ID_COLUMN = "PLANE_ID";

	/**
	 * The name of the tile id column.
	 */
	public static final String TILE_ID_COLUMN = "TILE_ID";

	/**
	 * The name of the lower left corner northing column.
	 */
	public static final String BBOX_LLNORTHING_COLUMN = "LL_NORTHING";

	/**
	 * The name of the lower left corner easting column.
	 */
	public static final String BBOX_LLEASTING_COLUMN = "LL_EASTING";

	/**
	 * The name of the upper right corner northing column.
	 */
	public static final String BBOX_URNORTHING_COLUMN = "UR_NORTHING";

	/**
	 * The name of the upper right corner easting column.
	 */
	public static final String BBOX_UREASTING_COLUMN = "UR_EASTING";

	/**
	 * The name of the number of rows column.
	 */
	public static final String NUM_ROWS_COLUMN = "NUM_ROWS";

	/**
	 * The name of the number of columns.
	 */
	public static final String NUM_COLUMNS_COLUMN = "NUM_COLUMNS";

	/**
	 * The name of the graylevels column.
	 */
	public static final String GRAYLEVELS_COLUMN = "GRAYLEVELS";

	/**
	 * The name of the image format column.
	 */
	public static final String IMAGE_FORMAT_COLUMN = "IMAGE_FORMAT";

	/**
	 * The name of the UIS symbol palette.
	 */
	public static final String UIS_SYMBOLPALETTE_NAME = "WAABIS";

	/**
	 * The name of the UIS-OAC join attribute.
	 */
	public static final String UIS_OAC_JOIN_ATTRIBUTE_NAME = "UIS-OAC_join";
}
