/*
 * Holds map labeling settings: the label and map-tip attribute names, a FeatureLabelMode, and
 * whether a label background is drawn and in which color. getPrecondition asks the root table for
 * each attribute name that is not empty.
 */
package de.gallanix.cadenza.visualizer.spatial.generation.model.presentation;

import de.gallanix.cadenza.core.template.TableResultMap;
import de.gallanix.cadenza.core.template.precondition.AttributeExistsPrecondition;
import de.gallanix.cadenza.core.template.precondition.CompositePrecondition;
import de.gallanix.cadenza.core.template.precondition.ITemplatePrecondition;
import de.gallanix.gis.gisterm.map.layer.feature.label.FeatureLabelMode;

import gis.gisterm.gcore.GraphicsConstants;

import java.awt.Color;
import java.io.Serializable;

import net.gallanix.commons.core.util.Ensure;

public class MapLabelingOptions implements Serializable {

  /**
   * Empty means no label attribute, and getPrecondition then skips it.
   */
  private String labelAttributeName = "";
  private String mapTipAttributeName = "";
  private FeatureLabelMode labelMode = FeatureLabelMode.NONE;
  private boolean isBackgroundVisible = false;
  private Color backgroundColor = GraphicsConstants.DEFAULT_HIGHLIGHT_COLOR;

  @Override
  public int hashCode() {
    // Uses only the label attribute name, which equals also compares, so equal options always
    // share a hash.
    return labelAttributeName.hashCode();
  }

  @Override
  public boolean equals(Object obj) {
    if(!(obj instanceof MapLabelingOptions)) {
      return false;
    }

    final MapLabelingOptions other = (MapLabelingOptions) obj;
    // Calls methods on the string, mode and color fields directly, relying on their non-null
    // defaults and on the Ensure checks in the setters.
    return
      labelAttributeName.equals(other.labelAttributeName) &&
      mapTipAttributeName.equals(other.mapTipAttributeName) &&
      labelMode.equals(other.labelMode) &&
      isBackgroundVisible == other.isBackgroundVisible &&
      backgroundColor.equals(other.backgroundColor);
  }

  public boolean isMapTipAttributeNameSpecified() {
    // An empty name counts as unspecified, so the map tip then gets no attribute check.
    return mapTipAttributeName.length() > 0;
  }

  public FeatureLabelMode getLabelMode() {
    return labelMode;
  }

  public void setLabelMode(FeatureLabelMode labelMode) {
    Ensure.ensureArgumentNotNull(labelMode);
    this.labelMode = labelMode;
  }

  public boolean isBackgroundVisible() {
    return isBackgroundVisible;
  }

  public void setBackgroundVisible(boolean isBackgroundVisible) {
    this.isBackgroundVisible = isBackgroundVisible;
  }

  public void setBackgroundColor(Color backgroundColor) {
    Ensure.ensureArgumentNotNull(backgroundColor);
    this.backgroundColor = backgroundColor;
  }

  public Color getBackgroundColor() {
    return backgroundColor;
  }

  public String getLabelAttributeName() {
    return labelAttributeName;
  }

  public void setLabelAttributeName(String labelAttributeName) {
    Ensure.ensureNotNull(labelAttributeName);
    this.labelAttributeName = labelAttributeName;
  }

  public String getMapTipAttributeName() {
    return mapTipAttributeName;
  }

  public void setMapTipAttributeName(String mapTipAttributeName) {
    Ensure.ensureNotNull(mapTipAttributeName);
    this.mapTipAttributeName = mapTipAttributeName;
  }

  /**
   * Adds one root-key check for each non-empty name. With the map-tip name area and an empty label
   * name, the composite holds a single check for area; with both names empty, it holds none.
   */
  public ITemplatePrecondition getPrecondition() {
    final CompositePrecondition precondition = new CompositePrecondition();
    if(isMapTipAttributeNameSpecified()) {
      precondition.add(new AttributeExistsPrecondition(TableResultMap.ROOT_KEY, mapTipAttributeName));
    }
    if(labelAttributeName.length() > 0) {
      precondition.add(new AttributeExistsPrecondition(TableResultMap.ROOT_KEY, labelAttributeName));
    }
    return precondition;
  }
}
