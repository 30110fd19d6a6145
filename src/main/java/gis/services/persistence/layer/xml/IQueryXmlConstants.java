/*
 * Element names (TAG_) and attribute names (ATT_) for query, data source and server connection
 * settings in persisted XML; as with the other constant interfaces, a changed string no longer
 * matches saved files.
 */
package gis.services.persistence.layer.xml;

public interface IQueryXmlConstants {

	public static final String TAG_DATASOURCE = "datasource"; //$NON-NLS-1$

	public static final String TAG_GEO_FEATURE_TYPE = "geoFeatureType"; //$NON-NLS-1$

	public static final String TAG_LOGIN = "login"; //$NON-NLS-1$

	public static final String TAG_PASSWORD = "password"; //$NON-NLS-1$

	public static final String TAG_SERVER_NAME = "serverName"; //$NON-NLS-1$

	public static final String TAG_SERVER_QUERY = "serverQuery"; //$NON-NLS-1$

	public static final String TAG_SERVER_CONNECTION = "serverConnection"; //$NON-NLS-1$
	
	/**
	 * The constant is named for the data source category, but the stored attribute is just
	 * "category".
	 */
	public static final String ATT_DATA_SOURCE_CATEGORY = "category"; //$NON-NLS-1$
	
	public final static String TAG_QUERY_DATA = "queryData";
	
	public final static String ATT_THEME_ID = "themeId";

	public final static String ATT_GEOMETRY_ID = "geometryId";

}
