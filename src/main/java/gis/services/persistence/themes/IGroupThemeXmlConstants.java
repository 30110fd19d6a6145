/*
 * Element names shared by GroupThemeSerializer when writing layer groups and by ThemeHandler when
 * reading them.
 */
package gis.services.persistence.themes;

public interface IGroupThemeXmlConstants {
  public static final String TAG_GROUP_NAME = "groupName";
  public static final String TAG_GROUP_LAYERS = "groupLayers";
  public static final String TAG_GROUP_ID = "groupId";
  public static final String TAG_GROUP_THEME_SPECIALS = "groupThemeSpecials";
}
