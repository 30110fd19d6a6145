/*
 * Shared XML vocabulary for these persisters: element, attribute and value names plus the xsi
 * namespace, inherited by implementing the interface so that the names can be used unqualified.
 */
package de.gallanix.cadenza.visualizer.spatial.generation.model.xml;

import org.dom4j.Namespace;

public interface IPersistenceConstants {
  /**
   * Binds the standard XML Schema instance namespace URI to the usual xsi prefix.
   */
  public static final Namespace NAMESPACE_XSI = new Namespace("xsi", "http://www.w3.org/2001/XMLSchema-instance");

  /**
   * Element names. Each one the persisters use is both written and read through the same constant,
   * so changing a value changes the stored format and stops documents written with the old name
   * from being found on read.
   */
  public static final String ELEMENT_SCALE_RANGE = "scaleRange";
  public static final String ELEMENT_BACKGROUND_COLOR = "backgroundColor";
  public static final String ELEMENT_GEO_THEME = "geoTheme";
  public static final String ELEMENT_MAP_LABELING = "mapLabeling";
  public static final String ELEMENT_TITLE_TEXT = "titleText";
  public static final String ELEMENT_FOOTER_TEXT = "footerText";
  public static final String ELEMENT_TEXTUAL_LEGEND = "textualLegend";
  /**
   * Wrapper element whose single child holds the serialized specific legend.
   */
  public static final String ELEMENT_SPECIFIC_LEGEND = "specificLegend";

  public static final String ELEMENT_ATTRIBUTE_NAME = "attributeName";
  public static final String ELEMENT_BACKGROUND_MAP = "backgroundMap";
  public static final String ELEMENT_CONSTANT_VALUE = "constantValue";
  public static final String ELEMENT_DATA_SOURCE_REF = "dataSourceRef";
  public static final String ELEMENT_EAST_ATTRIBUTE = "eastAttribute";
  public static final String ELEMENT_FEATURE_INFO_CONFIGURATION = "featureInfoConfiguration";
  public static final String ELEMENT_FFC = "ffc";
  public static final String ELEMENT_GEO_JOIN_ATTRIBUTE = "geoJoinAttribute";
  public static final String ELEMENT_GEOMETRY_ID = "geometryId";
  public static final String ELEMENT_HIDE_ATTRIBUTES_FROM_GEO_THEMES = "hideAttributesFromGeoThemes";
  public static final String ELEMENT_ID_ATTRIBUTE = "idAttribute";
  public static final String ELEMENT_JOIN_TYPE = "joinType";
  public static final String ELEMENT_LABEL_ATTRIBUTE = "labelAttribute";
  public static final String ELEMENT_LAYER_NAME = "layerName";
  public static final String ELEMENT_LEGEND = "legend";
  /**
   * These legend names double as the type indicator, since GraphicalLegendOptionsPersister stores
   * no explicit legend type and decides by which of them is present.
   */
  public static final String ELEMENT_LML_URL = "lmlUrl";
  public static final String ELEMENT_LML_PRINTNAME = "lmlPrintname";
  public static final String ELEMENT_DYNAMIC_INTERVAL_ATTRIBUTE_NAME = "dynamicIntervalAttributeName";
  public static final String ELEMENT_INTERVAL_CLASS_NUMBER = "intervalClassNumber";
  public static final String ELEMENT_DYNAMIC_KEYVALUES_ATTRIBUTE_NAME = "dynamicKeyValuesAttributeName";
  public static final String ELEMENT_DYNAMIC_LEGEND_STYLE = "dynamicLegendStyle";
  public static final String ELEMENT_MAP_TIP_ATTRIBUTE = "mapTipAttribute";
  public static final String ELEMENT_NORTH_ATTRIBUTE = "northAttribute";
  public static final String ELEMENT_OAC = "oac";
  public static final String ELEMENT_PRESENTATION = "presentation";
  public static final String ELEMENT_PRINT_NAME = "printName";
  public static final String ELEMENT_SPATIAL_CONTENT = "spatialContent";
  public static final String ELEMENT_SPATIAL_VISUALIZATION_TEMPLATE = "spatialVisualizationTemplate";
  public static final String ELEMENT_TABLE = "table";
  public static final String ELEMENT_THEME_JOIN_ATTRIBUTE = "themeJoinAttribute";
  public static final String ELEMENT_THEME_NAME = "themeName";

  /**
   * The trailing markers keep these type literals out of string externalization.
   */
  public static final String TYPE_ORACLE_SPATIAL_AREA_CONTENT = "OracleSpatialAreaContent"; //$NON-NLS-1$
  public static final String TYPE_G_SERVER_AREA_CONTENT = "GServerAreaContent"; //$NON-NLS-1$
  public static final String TYPE_POINT_CONTENT = "PointContent"; //$NON-NLS-1$
  public static final String TYPE_RIPS_AREA_CONTENT = "RipsAreaContent"; //$NON-NLS-1$
  public static final String TYPE_THEME_CONTENT = "ThemeContent"; //$NON-NLS-1$

  /**
   * ATTRIBUTE_PRINT_NAME and ELEMENT_PRINT_NAME share the text printName but name an attribute and
   * an element respectively.
   */
  public static final String ATTRIBUTE_NAME = "name";
  public static final String ATTRIBUTE_CATEGORY = "category";
  public static final String ATTRIBUTE_TYPE = "type";
  /**
   * MapLabelingOptionsPersister writes and requires this flag on the backgroundColor element.
   */
  public static final String ATTRIBUTE_VISIBLE = "visible";
  public static final String ATTRIBUTE_LABEL_MODE = "labelMode";
  public static final String ATTRIBUTE_LABEL_ATTRIBUTES_VISIBLE = "labelAttributesVisible";
  /**
   * autoZoomToExtent and showExplosionBoxes sit on the presentation element and are optional on
   * read, where defaults fill in for them.
   */
  public static final String ATTRIBUTE_AUTO_ZOOM_TO_EXTENT = "autoZoomToExtent";
  public static final String ATTRIBUTE_PRINT_NAME = "printName";
  public static final String ATTRIBUTE_SHOW_EXPLOSION_BOXES = "showExplosionBoxes";

  public static final String VALUE_FROM_SELECTOR = "fromSelector";
  public static final String VALUE_GISTERM_STANDARD = "gistermStandard";
  public static final String VALUE_SPECIFIED = "specified";
  public static final String VALUE_OUTER_JOIN = "outerJoin";
  public static final String VALUE_EQUI_JOIN = "equiJoin";

}
