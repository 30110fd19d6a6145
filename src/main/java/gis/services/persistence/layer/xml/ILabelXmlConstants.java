/*
 * Element and attribute names for persisted label settings; the interface extends
 * IMapPersistenceConstants, so implementers see both sets. The strings, not the constant names,
 * appear in files, and XML names are case-sensitive, so editing a value stops older files from
 * matching.
 */
package gis.services.persistence.layer.xml;

import gis.services.mml.IMapPersistenceConstants;

public interface ILabelXmlConstants extends IMapPersistenceConstants {

  public static final String FONT_NAME_TAG = "fontName"; //$NON-NLS-1$

  public static final String FONT_SIZE_TAG = "fontSize"; //$NON-NLS-1$

  public static final String FONT_STYLE_TAG = "fontStyle"; //$NON-NLS-1$

  public static final String LABEL_ANCHOR_TAG = "labelAnchor"; //$NON-NLS-1$

  public static final String LABEL_ATTRIB_TAG = "labelAttr"; //$NON-NLS-1$

  public static final String LABEL_DISTANCE_TAG = "labelDistance"; //$NON-NLS-1$

  public static final String LABEL_TAG = "label"; //$NON-NLS-1$

  public static final String LABEL_REFERENCE_SCALE_TAG = "labelRefScale"; //$NON-NLS-1$

  public static final String LABEL_THRESHOLD_TAG = "labelThreshold"; //$NON-NLS-1$

  /**
   * LABEL_ATTRIBUTE_TAG and LABEL_ATTRIBUTES_TAG differ only by a trailing s ("labelAttribute" vs
   * "labelAttributes"), and LABEL_ATTRIB_TAG is a third, shorter name ("labelAttr"), so choose
   * among them by value.
   */
  public static final String LABEL_ATTRIBUTE_TAG = "labelAttribute"; //$NON-NLS-1$

  public static final String LABEL_ATTRIBUTES_TAG = "labelAttributes"; //$NON-NLS-1$

  public static final String TOOLTIP_ATTRIB_TAG = "tooltipAttr"; //$NON-NLS-1$

  public static final String LINE_STYLE_TAG = "lineStyle";

  public static final String ELEM_LABEL_BACKGROUND_COLOR = "labelBackgroundColor"; //$NON-NLS-1$

  public static final String ELEM_LABEL_FOREGROUND_COLOR = "labelForegroundColor"; //$NON-NLS-1$

  public static final String ROTATION_PROPERTIES_TAG = "rotationProperties";

  public static final String EAST_DISTANCE_ATTRIB = "eastDistance";

  public static final String LABEL_OUTLINE_IS_VISIBLE_ATTRIB = "labelOutlineIsVisible";

  public static final String LABEL_IS_SCALED_ATTRIB = "labelIsScaled";

  public static final String LAYER_IS_LABELED_ATTRIB = "layerIsLabeled";

  public static final String LABEL_MODE_ATTRIB = "labelMode";

  public static final String LINE_ENABLED_ATTRIB = "lineEnabled";

  public static final String NORTH_DISTANCE_ATTRIB = "northDistance";

  public static final String NONE_VALUE = "none";

  public static final String TAG_FEATURE_ID_COLLECTION = "featureIdCollection";

  public static final String TAG_FEATURE_ID = "featureId";

  /**
   * Duplicates the field of the same name in ILabelOffsetXmlConstants; a class implementing both
   * interfaces must qualify it, because an unqualified reference is ambiguous in Java.
   */
  public static final String TAG_KEY_VALUE = "keyValue";

  public static final String ATTRIB_OBJECT_CLASS = "objectClass";

  public static final String ATTRIB_ATTRIBUTE_NAME = "attributeName";
}
