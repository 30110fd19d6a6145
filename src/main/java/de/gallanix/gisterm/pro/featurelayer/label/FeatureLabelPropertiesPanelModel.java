/*
 * Lets label panels read and set each label option of a FeatureLabelConfigurationData through one
 * model, together with the feature layer the labels belong to. Each setter compares the new value
 * with the one the data holds, writes the value in any case, and fires a change event only if the
 * comparison found a difference. The data is kept by reference and edited in place, so whoever
 * passed it in sees every edit at once, as FeatureLabelPropertiesPanel does when it applies the
 * data. Rotation options are never changed on the held rotation properties: a clone is changed and
 * then swapped in.
 */
package de.gallanix.gisterm.pro.featurelayer.label;

import de.gallanix.cadenza.core.util.position.Anchor;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.IFeatureAttributeConfiguration;
import de.gallanix.gis.gisterm.map.layer.feature.label.FeatureLabelRotationProperties;
import de.gallanix.gis.gisterm.map.layer.feature.label.FeatureLabelRotationType;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.LineSketchGraphicsProperties;

import java.awt.Color;
import java.util.Objects;

import net.gallanix.commons.core.model.AbstractChangeableModel;
import net.gallanix.commons.core.util.Ensure;

/**
 * The label settings edited by the label panels, for a given feature layer. The setters write into
 * the label configuration data and notify the listeners only when a value really changes.
 */
public class FeatureLabelPropertiesPanelModel extends AbstractChangeableModel {

  /**
   * Edited in place and never replaced; the caller that created the model reads the edits back
   * from this same object.
   */
  private final FeatureLabelConfigurationData data;
  /**
   * The layer whose attributes the panels offer; this model only reads it and never modifies it.
   */
  private final IFeatureLayer featureLayer;

  public FeatureLabelPropertiesPanelModel(FeatureLabelConfigurationData data, IFeatureLayer featureLayer) {
    Ensure.ensureArgumentNotNull(data);
    Ensure.ensureArgumentNotNull(featureLayer);
    this.data = data;
    this.featureLayer = featureLayer;
  }

  /**
   * Returns the edited object itself, so changes made through it bypass the setters and fire no
   * event.
   */
  public FeatureLabelConfigurationData getData() {
    return data;
  }

  public IFeatureLayer getFeatureLayer() {
    return featureLayer;
  }

  /**
   * Read through the layer on each call, so it reflects the layer's attribute configuration at
   * that moment.
   */
  public IFeatureAttributeConfiguration getFeatureAttributeConfiguration() {
    return featureLayer.getAttributeConfiguration();
  }

  /**
   * Common tail of every setter: the comparison must be made before the data is overwritten, so
   * each setter computes it first and passes the result in here.
   */
  private void changed(boolean changed) {
    if (changed) {
      fireChangeEvent();
    }
  }

  public Anchor getAnchor() {
    return data.getAnchor();
  }

  public void setAnchor(Anchor anchor) {
    // Objects.equals also copes with a null anchor on either side; comparing after setAnchor would
    // always find the values equal, and no event would ever fire.
    boolean changed = !Objects.equals(anchor, data.getAnchor());
    data.setAnchor(anchor);
    changed(changed);
  }

  public Color getBackgroundColor() {
    return data.getBackgroundColor();
  }

  public void setBackgroundColor(Color color) {
    boolean changed = !Objects.equals(color, data.getBackgroundColor());
    data.setBackgroundColor(color);
    changed(changed);
  }

  public Color getForegroundColor() {
    return data.getForegroundColor();
  }

  public void setForegroundColor(Color color) {
    boolean changed = !Objects.equals(color, data.getForegroundColor());
    data.setForegroundColor(color);
    changed(changed);
  }

  public boolean isOutlineVisible() {
    return data.isOutlineVisible();
  }

  public void setOutlineVisible(boolean visible) {
    boolean changed = visible != data.isOutlineVisible();
    data.setOutlineVisible(visible);
    changed(changed);
  }

  public boolean isScaled() {
    return data.isScaled();
  }

  public void setScaled(boolean scaled) {
    boolean changed = scaled != data.isScaled();
    data.setScaled(scaled);
    changed(changed);
  }

  public double getReferenceScale() {
    return data.getReferenceScale();
  }

  public void setReferenceScale(double referenceScale) {
    // Exact double comparison: setting 0.5 over 0.5 fires nothing, but any difference, however
    // small, fires an event.
    boolean changed = referenceScale != data.getReferenceScale();
    data.setReferenceScale(referenceScale);
    changed(changed);
  }

  public double getEastDistance() {
    return data.getEastDistance();
  }

  public void setEastDistance(double distance) {
    boolean changed = distance != data.getEastDistance();
    data.setEastDistance(distance);
    changed(changed);
  }

  public double getNorthDistance() {
    return data.getNorthDistance();
  }

  public void setNorthDistance(double distance) {
    boolean changed = distance != data.getNorthDistance();
    data.setNorthDistance(distance);
    changed(changed);
  }

  public String getMapTipAttributeName() {
    return data.getMapTipAttributeName();
  }

  public void setMapTipAttributeName(String attributeName) {
    boolean changed = !Objects.equals(attributeName, data.getMapTipAttributeName());
    data.setMapTipAttributeName(attributeName);
    changed(changed);
  }

  public boolean isCoordinateLineVisible() {
    return data.isCoordinateLineVisible();
  }

  public void setCoordinateLineVisible(boolean visible) {
    boolean changed = visible != data.isCoordinateLineVisible();
    data.setCoordinateLineVisible(visible);
    changed(changed);
  }

  public LineSketchGraphicsProperties getCoordinateLineProperties() {
    return data.getCoordinateLineProperties();
  }

  public void setCoordinateLineProperties(LineSketchGraphicsProperties properties) {
    // properties must not be null here, because equals is called on the argument rather than
    // through Objects.equals.
    boolean changed = !properties.equals(data.getCoordinateLineProperties());
    data.setCoordinateLineProperties(properties);
    changed(changed);
  }

  /**
   * Rotation changes go to a copy of the rotation properties, which then replaces them.
   */
  private void setRotationProperties(FeatureLabelRotationProperties properties) {
    // Compares the new clone with the properties still held, which is only meaningful because the
    // caller changed a copy; the argument must not be null.
    boolean changed = !properties.equals(data.getFeatureRotationProperties());
    data.setFeatureRotationProperties(properties);
    changed(changed);
  }

  public boolean isFeatureLabelRotationEnabled() {
    return data.getFeatureRotationProperties().isEnabled();
  }

  public void setFeatureLabelRotationEnabled(boolean enabled) {
    // Changing the held properties directly would make them equal to themselves by the time
    // setRotationProperties compares, and no event would fire.
    FeatureLabelRotationProperties properties = data.getFeatureRotationProperties().getClone();
    properties.setEnabled(enabled);
    setRotationProperties(properties);
  }

  public FeatureLabelRotationType getFeatureLabelRotationType() {
    return data.getFeatureRotationProperties().getType();
  }

  public void setFeatureLabelRotationType(FeatureLabelRotationType type) {
    FeatureLabelRotationProperties properties = data.getFeatureRotationProperties().getClone();
    properties.setType(type);
    setRotationProperties(properties);
  }

  public String getFeatureLabelRotationAttribute() {
    return data.getFeatureRotationProperties().getAttributeName();
  }

  public void setFeatureLabelRotationAttribute(String attributeName) {
    FeatureLabelRotationProperties properties = data.getFeatureRotationProperties().getClone();
    properties.setAttributeName(attributeName);
    setRotationProperties(properties);
  }
}
