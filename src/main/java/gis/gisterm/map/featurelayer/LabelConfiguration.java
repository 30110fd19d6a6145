/*
 * Holds the mutable label settings of one feature layer: label mode, colours, scaling, threshold,
 * anchor, offset, label attributes, tooltip, coordinate line, rotation and the set of selected
 * feature ids. The constructor fills in defaults, and most setters reject null through Ensure, so
 * the guarded fields stay non-null. adjustTo overwrites this object's state from another
 * configuration and routes the selection through setSelectedIds. Only the methods that touch the
 * selected-id set are synchronized; the other fields are plain reads and writes.
 */
package gis.gisterm.map.featurelayer;

import de.gallanix.cadenza.core.util.position.Anchor;
import de.gallanix.gis.core.offset.WorldOffset;
import de.gallanix.gis.gisterm.map.layer.feature.id.IFeatureProxyId;
import de.gallanix.gis.gisterm.map.layer.feature.label.FeatureLabelMode;
import de.gallanix.gis.gisterm.map.layer.feature.label.FeatureLabelRotationProperties;
import de.gallanix.gis.gisterm.map.layer.feature.label.IFeatureLabelConfiguration;
import de.gallanix.gis.gisterm.map.layer.feature.label.LabelAttribute;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.LineSketchGraphicsProperties;
import de.gallanix.lib.tools.ArrayUtilities;

import gis.gisterm.gcore.GraphicsConstants;

import java.awt.Color;
import java.awt.Font;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import net.gallanix.commons.core.util.Ensure;

public class LabelConfiguration implements IFeatureLabelConfiguration {

  private String tooltipName;
  private boolean toolTipEnabled;
  private Color foregroundColor;
  private Color backgroundColor;
  private double referenceScale;
  private boolean scaleEnabled;
  private boolean outlineEnabled;
  private double threshold;
  private Anchor anchor;
  /**
   * Fallback for getAnchorEnum while anchor is null; anchor is not set in the constructor, so it
   * starts null.
   */
  private Anchor defaultAnchor;
  private WorldOffset offset;

  private FeatureLabelMode labelMode;
  private LabelAttribute[] labelAttributes;
  private Font defaultFont;

  /**
   * Final so the set object is never swapped; its contents are replaced under the lock held by the
   * synchronized methods.
   */
  private final Set<IFeatureProxyId> selectedFeatureProxiesIds;

  private boolean coordinateLineVisible;
  private LineSketchGraphicsProperties coordinateLineProperties;

  private FeatureLabelRotationProperties rotationProperties;

  /**
   * defaultScaleEnabled becomes the initial isScaled value; with anchor left null, getAnchorEnum
   * yields CENTER until setAnchor or adjustTo sets one.
   */
  public LabelConfiguration(boolean defaultScaleEnabled) {
    labelMode = FeatureLabelMode.NONE;
    tooltipName = null;
    toolTipEnabled = true;
    foregroundColor = Color.black;
    backgroundColor = GraphicsConstants.DEFAULT_HIGHLIGHT_COLOR;
    outlineEnabled = false;
    referenceScale = 1.2e6;
    offset = WorldOffset.EMPTY;
    threshold = 0.0;
    scaleEnabled = defaultScaleEnabled;
    defaultAnchor = Anchor.CENTER;
    selectedFeatureProxiesIds = new HashSet<IFeatureProxyId>();
    coordinateLineVisible = false;
    coordinateLineProperties = new LineSketchGraphicsProperties();
    // An empty array instead of null, so getLabelAttributeItems returns a usable array before any
    // attributes are configured.
    labelAttributes = new LabelAttribute[0];
    this.defaultFont = GraphicsConstants.DEFAULT_FONT;
    this.rotationProperties = new FeatureLabelRotationProperties();
  }

  @Override
  public boolean isOutlineEnabled() {
    return outlineEnabled;
  }

  @Override
  public void setOutlineEnabled(boolean enabled) {
    this.outlineEnabled = enabled;
  }

  @Override
  public Color getBackgroundColor() {
    return backgroundColor;
  }

  @Override
  public void setBackgroundColor(Color color) {
    Ensure.ensureArgumentNotNull(color);
    this.backgroundColor = color;
  }

  @Override
  public Color getForegroundColor() {
    return foregroundColor;
  }

  @Override
  public void setForegroundColor(Color color) {
    Ensure.ensureArgumentNotNull(color);
    this.foregroundColor = color;
  }

  @Override
  public double getReferenceScale() {
    return referenceScale;
  }

  @Override
  public void setReferenceScale(double scale) {
    this.referenceScale = scale;
  }

  @Override
  public void setThreshold(double threshold) {
    this.threshold = threshold;
  }

  @Override
  public double getThreshold() {
    return threshold;
  }

  @Override
  public void setScaled(boolean s) {
    this.scaleEnabled = s;
  }

  @Override
  public boolean isScaled() {
    return scaleEnabled;
  }

  @Override
  public void setToolTipAttributeName(String attributeName) {
    this.tooltipName = attributeName;
  }

  @Override
  public boolean isToolTipEnabled() {
    return toolTipEnabled;
  }

  @Override
  public void setToolTipEnabled(boolean toolTipEnabled) {
    this.toolTipEnabled = toolTipEnabled;
  }

  @Override
  public String getToolTipAttributeName() {
    return tooltipName;
  }

  @Override
  public void setDefaultLablesForAttributes(String[] attributes) {
    Ensure.ensureArgumentNotNull(attributes);
    labelAttributes = new LabelAttribute[attributes.length];
    for (int i = 0; i < attributes.length; i++) {
      labelAttributes[i] = new LabelAttribute(attributes[i], defaultFont);
    }
  }

  @Override
  public void setLabelAttributes(LabelAttribute[] labelAttributes) {
    Ensure.ensureArgumentNotNull(labelAttributes);
    // Stores the caller's array reference itself, so later writes to that array show up here.
    this.labelAttributes = labelAttributes;
  }

  @Override
  public LabelAttribute[] getLabelAttributeItems() {
    // Returns the internal array, not a copy, so changing its elements changes this configuration.
    return labelAttributes;
  }

  @Override
  public FeatureLabelMode getLabelMode() {
    return labelMode;
  }

  @Override
  public void setLabelMode(FeatureLabelMode labelMode) {
    Ensure.ensureArgumentNotNull(labelMode);
    this.labelMode = labelMode;
  }

  @Override
  public Anchor getAnchorEnum() {
    if (anchor == null) {
      return defaultAnchor;
    }
    return anchor;
  }

  @Override
  public void setAnchor(Anchor anchor) {
    // Null is accepted and makes getAnchorEnum fall back to defaultAnchor again.
    this.anchor = anchor;

  }

  @Override
  public void setDefaultAnchor(Anchor anchor) {
    // Rejecting null here, with CENTER as the initial value, keeps getAnchorEnum from ever
    // returning null.
    Ensure.ensureNotNull(anchor);
    this.defaultAnchor = anchor;
  }

  @Override
  public synchronized boolean isSelectedId(IFeatureProxyId id) {
    return selectedFeatureProxiesIds.contains(id);
  }

  @Override
  public synchronized void setSelectedIds(IFeatureProxyId[] ids) {
    // Clear and addAll run under one lock, so readers see the old or the new selection, never a
    // mix; duplicate ids collapse, e.g. [a, b, a] leaves {a, b}.
    selectedFeatureProxiesIds.clear();
    selectedFeatureProxiesIds.addAll(Arrays.asList(ids));
  }

  @Override
  public void setCoordinateLineVisible(boolean coordinateLineVisible) {
    this.coordinateLineVisible = coordinateLineVisible;
  }

  @Override
  public boolean isCoordinateLineVisible() {
    return coordinateLineVisible;
  }

  @Override
  public synchronized IFeatureProxyId[] getSelectionFeatureProxyIds() {
    // Returns a fresh snapshot array whose order follows HashSet iteration, not the order passed
    // to setSelectedIds.
    return selectedFeatureProxiesIds.toArray(new IFeatureProxyId[selectedFeatureProxiesIds.size()]);
  }

  @Override
  public FeatureLabelRotationProperties getLabelRotationProperties() {
    return rotationProperties;
  }

  @Override
  public void setLabelRotationProperties(FeatureLabelRotationProperties rotationProperties) {
    Ensure.ensureArgumentNotNull(rotationProperties);
    this.rotationProperties = rotationProperties;
  }

  @Override
  public WorldOffset getOffset() {
    return offset;
  }

  @Override
  public void setOffset(WorldOffset offset) {
    Ensure.ensureArgumentNotNull(offset);
    this.offset = offset;
  }

  @Override
  public LineSketchGraphicsProperties getCoordinateLineProperties() {
    return coordinateLineProperties;
  }

  @Override
  public void setCoordinateLineProperties(LineSketchGraphicsProperties coordinateLineProperties) {
    Ensure.ensureArgumentNotNull(coordinateLineProperties);
    this.coordinateLineProperties = coordinateLineProperties;
  }

  @Override
  public void adjustTo(IFeatureLabelConfiguration configuration) {
    labelMode = configuration.getLabelMode();
    tooltipName = configuration.getToolTipAttributeName();
    toolTipEnabled = configuration.isToolTipEnabled();
    foregroundColor = configuration.getForegroundColor();
    backgroundColor = configuration.getBackgroundColor();
    outlineEnabled = configuration.isOutlineEnabled();
    referenceScale = configuration.getReferenceScale();
    offset = configuration.getOffset();
    threshold = configuration.getThreshold();
    scaleEnabled = configuration.isScaled();
    coordinateLineVisible = configuration.isCoordinateLineVisible();
    // Goes through the synchronized setter so the selection is replaced under this object's lock.
    setSelectedIds(configuration.getSelectionFeatureProxyIds());
    // The other's array is passed through ArrayUtilities.createCopy rather than stored directly as
    // setLabelAttributes would.
    labelAttributes = ArrayUtilities.createCopy(configuration.getLabelAttributeItems());
    // Takes the other's resolved anchor, so when its anchor is null its default anchor becomes
    // this object's explicit anchor.
    anchor = configuration.getAnchorEnum();
    rotationProperties = new FeatureLabelRotationProperties();
    // Stores getClone() of the other's rotation properties, whereas the coordinate line properties
    // below are shared as returned.
    rotationProperties = configuration.getLabelRotationProperties().getClone();
    coordinateLineProperties = configuration.getCoordinateLineProperties();
  }
}
