/*
 * Holds a mutable snapshot of feature label settings that can be edited apart from a live
 * IFeatureLabelConfiguration. createFrom copies a configuration's values into a new instance and
 * applyTo writes them back, mapping the offset to east and north distances. Both carry every field
 * except scaleRangeEnabled and scaleRange, which keep their defaults unless set directly. equals
 * compares all fifteen fields.
 */
package de.gallanix.gisterm.pro.featurelayer.label;

import de.gallanix.cadenza.core.util.position.Anchor;
import de.gallanix.gis.core.offset.WorldOffset;
import de.gallanix.gis.gisterm.map.layer.feature.label.FeatureLabelRotationProperties;
import de.gallanix.gis.gisterm.map.layer.feature.label.IFeatureLabelConfiguration;
import de.gallanix.gis.gisterm.map.layer.feature.label.LabelAttribute;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.LineSketchGraphicsProperties;
import de.gallanix.gis.gisterm.map.scale.IScaleRange;
import de.gallanix.gis.gisterm.map.scale.ScaleRange;

import java.awt.Color;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.core.util.ObjectUtilities;

public class FeatureLabelConfigurationData {

  /**
   * Defaults of a fresh instance: centered anchor, white background and black text, with outline
   * and scaling switched off and zero distances and reference scale.
   */
  private Anchor anchor = Anchor.CENTER;
  private Color backgroundColor = Color.WHITE;
  private boolean coordinateLineVisible;
  private double eastDistance;
  private Color foregroundColor = Color.BLACK;
  /**
   * Stays null until setLabelAttributes is called, which then rejects null.
   */
  private LabelAttribute[] labelAttributes;
  /**
   * May be null; its setter has no check, and equals compares it through ObjectUtilities.
   */
  private String mapTipAttributeName;
  private double northDistance;
  private boolean outlineVisible = false;
  private double referenceScale;
  private boolean scaled = false;
  private FeatureLabelRotationProperties rotationProperties = new FeatureLabelRotationProperties();	
  private LineSketchGraphicsProperties coordinateLineProperties = new LineSketchGraphicsProperties();
  /**
   * Scales in which the labels are shown, used only when scaleRangeEnabled is set.
   */
  private boolean scaleRangeEnabled;
  /**
   * Default range used until setScaleRange; like the other object fields it is kept non-null by
   * its setter.
   */
  private IScaleRange scaleRange = new ScaleRange();

  public FeatureLabelConfigurationData() {
  }

  /**
   * Colors and property objects are dereferenced on both sides without null checks, which holds
   * because their setters reject null and the fields start non-null. Doubles use ==, so 0.0 equals
   * -0.0 while an instance with a NaN distance never equals even itself.
   */
  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof FeatureLabelConfigurationData)) {
      return false;
    }
    FeatureLabelConfigurationData other = (FeatureLabelConfigurationData) obj;
    return other.anchor == anchor
        && other.backgroundColor.equals(backgroundColor)
        && other.coordinateLineVisible == coordinateLineVisible
        && other.eastDistance == eastDistance
        && other.foregroundColor.equals(foregroundColor)
        && ObjectUtilities.equals(other.labelAttributes, labelAttributes)
        && ObjectUtilities.equals(other.mapTipAttributeName, mapTipAttributeName)
        && other.northDistance == northDistance
        && other.outlineVisible == outlineVisible
        && other.referenceScale == referenceScale
        && other.scaled == scaled 
        && other.rotationProperties.equals(rotationProperties)
        && other.coordinateLineProperties.equals(coordinateLineProperties)
        && other.scaleRangeEnabled == scaleRangeEnabled
        && other.scaleRange.equals(scaleRange);
 
  }

  public Anchor getAnchor() {
    return anchor;
  }

  public void setAnchor(Anchor anchor) {
    // Setters for anchor, colors, label attributes, scale range and property objects reject null,
    // keeping the invariant equals depends on.
    Ensure.ensureArgumentNotNull(anchor);
    this.anchor = anchor;
  }

  public Color getBackgroundColor() {
    return backgroundColor;
  }

  public void setBackgroundColor(Color backgroundColor) {
    Ensure.ensureArgumentNotNull(backgroundColor);
    this.backgroundColor = backgroundColor;
  }

  public boolean isCoordinateLineVisible() {
    return coordinateLineVisible;
  }

  public void setCoordinateLineVisible(boolean coordinateLineVisible) {
    this.coordinateLineVisible = coordinateLineVisible;
  }

  public double getEastDistance() {
    return eastDistance;
  }

  public void setEastDistance(double eastDistance) {
    this.eastDistance = eastDistance;
  }

  public Color getForegroundColor() {
    return foregroundColor;
  }

  public void setForegroundColor(Color foregroundColor) {
    Ensure.ensureArgumentNotNull(foregroundColor);
    this.foregroundColor = foregroundColor;
  }

  public LabelAttribute[] getLabelAttributes() {
    return labelAttributes;
  }

  public void setLabelAttributes(LabelAttribute[] labelAttributes) {
    Ensure.ensureArgumentNotNull(labelAttributes);
    this.labelAttributes = labelAttributes;
  }

  public String getMapTipAttributeName() {
    return mapTipAttributeName;
  }

  public void setMapTipAttributeName(String mapTipAttributeName) {
    this.mapTipAttributeName = mapTipAttributeName;
  }

  public double getNorthDistance() {
    return northDistance;
  }

  public void setNorthDistance(double northDistance) {
    this.northDistance = northDistance;
  }

  public boolean isOutlineVisible() {
    return outlineVisible;
  }

  public void setOutlineVisible(boolean outlineVisible) {
    this.outlineVisible = outlineVisible;
  }

  public double getReferenceScale() {
    return referenceScale;
  }

  public void setReferenceScale(double referenceScale) {
    this.referenceScale = referenceScale;
  }

  public boolean isScaled() {
    return scaled;
  }

  public void setScaled(boolean scaled) {
    this.scaled = scaled;
  }

  public boolean isScaleRangeEnabled() {
    return scaleRangeEnabled;
  }

  public void setScaleRangeEnabled(boolean scaleRangeEnabled) {
    this.scaleRangeEnabled = scaleRangeEnabled;
  }

  public IScaleRange getScaleRange() {
    return scaleRange;
  }

  public void setScaleRange(IScaleRange scaleRange) {
    Ensure.ensureArgumentNotNull(scaleRange);
    this.scaleRange = scaleRange;
  }

  public FeatureLabelRotationProperties getFeatureRotationProperties() {
	return rotationProperties;
  }

	public LineSketchGraphicsProperties getCoordinateLineProperties() {
		return coordinateLineProperties;
	}

	public void setCoordinateLineProperties(LineSketchGraphicsProperties coordinateLineProperties) {
    Ensure.ensureArgumentNotNull(coordinateLineProperties);
		this.coordinateLineProperties = coordinateLineProperties;
	}
	
	public void setFeatureRotationProperties(FeatureLabelRotationProperties rotationProperties) {
	Ensure.ensureArgumentNotNull(rotationProperties);
	this.rotationProperties = rotationProperties;
 }


  /**
   * Each value passes through its setter, so a configuration returning null for label attributes,
   * colors, anchor or property objects is rejected by the matching null check.
   */
  public static FeatureLabelConfigurationData createFrom(IFeatureLabelConfiguration configuration) {
    FeatureLabelConfigurationData data = new FeatureLabelConfigurationData();
    data.setLabelAttributes(configuration.getLabelAttributeItems());
    data.setReferenceScale(configuration.getReferenceScale());
    data.setScaled(configuration.isScaled());
    // The offset's dx becomes the east distance and dy the north distance; applyTo reverses this.
    data.setEastDistance(configuration.getOffset().getDx());
    data.setNorthDistance(configuration.getOffset().getDy());
    data.setOutlineVisible(configuration.isOutlineEnabled());
    data.setBackgroundColor(configuration.getBackgroundColor());
    data.setForegroundColor(configuration.getForegroundColor());
    data.setMapTipAttributeName(configuration.getToolTipAttributeName());
    data.setAnchor(configuration.getAnchorEnum());
    data.setCoordinateLineVisible(configuration.isCoordinateLineVisible());
    data.setCoordinateLineProperties(configuration.getCoordinateLineProperties());
    data.setFeatureRotationProperties(configuration.getLabelRotationProperties());
    return data;
  }

  /**
   * Writes the snapshot's values into the given configuration in the same order createFrom reads
   * them.
   */
  public void applyTo(IFeatureLabelConfiguration labelConfiguration) {
    labelConfiguration.setLabelAttributes(labelAttributes);
    labelConfiguration.setReferenceScale(referenceScale);
    labelConfiguration.setScaled(scaled);
    // Example: east 5.0 and north -3.0 become new WorldOffset(5.0, -3.0), the dx and dy that
    // createFrom reads back.
    labelConfiguration.setOffset(new WorldOffset(eastDistance, northDistance));
    labelConfiguration.setOutlineEnabled(outlineVisible);
    labelConfiguration.setBackgroundColor(backgroundColor);
    labelConfiguration.setForegroundColor(foregroundColor);
    labelConfiguration.setToolTipAttributeName(mapTipAttributeName);
    labelConfiguration.setAnchor(anchor);
    labelConfiguration.setCoordinateLineVisible(coordinateLineVisible);
    labelConfiguration.setCoordinateLineProperties(coordinateLineProperties);
    labelConfiguration.setLabelRotationProperties(rotationProperties);
  }
}
