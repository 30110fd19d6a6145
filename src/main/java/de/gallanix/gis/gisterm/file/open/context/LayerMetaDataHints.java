/*
 * Carries a display name and a scale range that a file opener may apply to a freshly loaded legend
 * layer.
 */
package de.gallanix.gis.gisterm.file.open.context;

import de.gallanix.gis.gisterm.map.scale.IScaleRange;

import gis.gisterm.map.GenericLegendLayer;

public class LayerMetaDataHints {

  private final String displayName;
  private final IScaleRange scaleRange;

  public LayerMetaDataHints(String displayName, IScaleRange scaleRange) {
    this.displayName = displayName;
    this.scaleRange = scaleRange;
  }

  public String getDisplayName() {
    return displayName;
  }

  public IScaleRange getScaleRange() {
    return scaleRange;
  }

  /**
   * Adjusts the layer's own scale range object rather than replacing it, then sets the name.
   * Neither value is checked for null by the constructor.
   */
  public void applyToLayer(GenericLegendLayer layer) {
    layer.getScaleRange().adjustTo(scaleRange);
    layer.setName(displayName);
  }
}
