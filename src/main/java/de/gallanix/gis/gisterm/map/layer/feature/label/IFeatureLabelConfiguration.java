/*
 * Settings for drawing feature labels: colors, outline, anchor, reference scale and threshold,
 * scaling, tooltip attribute, label mode with selected ids, label attributes, rotation, offset and
 * coordinate line. Each setting has a getter and a setter, and adjustTo receives another
 * configuration of the same type.
 */
package de.gallanix.gis.gisterm.map.layer.feature.label;

import de.gallanix.cadenza.core.util.position.Anchor;
import de.gallanix.gis.core.offset.WorldOffset;
import de.gallanix.gis.gisterm.map.layer.feature.id.IFeatureProxyId;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.LineSketchGraphicsProperties;

import java.awt.Color;

public interface IFeatureLabelConfiguration {

  void adjustTo(IFeatureLabelConfiguration configuration);

  boolean isOutlineEnabled();

  void setOutlineEnabled(final boolean outlineEnabled);

  void setCoordinateLineVisible(boolean selected);

  boolean isCoordinateLineVisible();

  Color getBackgroundColor();

  void setBackgroundColor(Color color);

  Color getForegroundColor();

  void setForegroundColor(Color color);

  Anchor getAnchorEnum();

  void setAnchor(Anchor anchor);

  void setDefaultAnchor(Anchor defaultAnchor);

  double getReferenceScale();

  void setReferenceScale(double referenceScale);

  void setThreshold(double value);

  double getThreshold();

  void setScaled(boolean selected);

  boolean isScaled();

  void setToolTipAttributeName(String toolTip);

  boolean isToolTipEnabled();

  void setToolTipEnabled(boolean enabled);

  String getToolTipAttributeName();

  void setDefaultLablesForAttributes(String[] names);

  /**
   * The mode is one of the FeatureLabelMode constants.
   */
  FeatureLabelMode getLabelMode();

  void setLabelMode(FeatureLabelMode newLabelMode);

  /**
   * isSelectedId, setSelectedIds and getSelectionFeatureProxyIds read and write the same selection
   * of feature ids.
   */
  boolean isSelectedId(IFeatureProxyId id);

  void setSelectedIds(IFeatureProxyId[] selectedIds);

  IFeatureProxyId[] getSelectionFeatureProxyIds();

  /**
   * The setter takes the same LabelAttribute array type that getLabelAttributeItems returns.
   */
  void setLabelAttributes(LabelAttribute[] labelAttributes);

  LabelAttribute[] getLabelAttributeItems();

  FeatureLabelRotationProperties getLabelRotationProperties();

  void setLabelRotationProperties(FeatureLabelRotationProperties labelRotationProperties);

  WorldOffset getOffset();

  void setOffset(WorldOffset offset);

  LineSketchGraphicsProperties getCoordinateLineProperties();

  void setCoordinateLineProperties(LineSketchGraphicsProperties coordinateLineProperties);
}
