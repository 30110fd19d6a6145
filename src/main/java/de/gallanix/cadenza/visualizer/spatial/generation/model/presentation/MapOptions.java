/*
 * Groups the map settings of a spatial content: labeling options that supply the precondition, a
 * scale range, the explosion-box flag and a label configuration for the labeling page.
 */
package de.gallanix.cadenza.visualizer.spatial.generation.model.presentation;

import de.gallanix.cadenza.core.template.precondition.ITemplatePrecondition;
import de.gallanix.gis.gisterm.map.scale.ScaleRange;
import de.gallanix.gisterm.pro.featurelayer.label.FeatureLabelConfigurationData;

import java.io.Serializable;

/**
 * Labeling options and scale range are final, so callers change them through the getters.
 */
public class MapOptions implements Serializable {

  private final MapLabelingOptions labelingOptions = new MapLabelingOptions();
  private final ScaleRange scaleRange = new ScaleRange();
  private boolean showExplosionBoxes;
  /**
   * Transient, so it is not written out and comes back null after deserialization, because field
   * initializers do not run then; the getter recreates it.
   */
  private transient FeatureLabelConfigurationData featureLabelConfigurationData = new FeatureLabelConfigurationData();

  public MapLabelingOptions getLabelingOptions() {
    return labelingOptions;
  }

  /**
   * The label settings that the labeling wizard page edits in place.
   */
  public FeatureLabelConfigurationData getFeatureLabelConfigurationData() {
    if (featureLabelConfigurationData == null) {
      featureLabelConfigurationData = new FeatureLabelConfigurationData();
    }
    return featureLabelConfigurationData;
  }

  public ScaleRange getScaleRange() {
    return scaleRange;
  }

  /**
   * Only labeling contributes checks; the scale range and the other settings add none.
   */
  public ITemplatePrecondition getPrecondition() {
    return labelingOptions.getPrecondition();
  }

  public boolean isShowExplosionBoxes() {
    return showExplosionBoxes;
  }

  public void setShowExplosionBoxes(boolean showExplosionBoxes) {
    this.showExplosionBoxes = showExplosionBoxes;
  }

  @Override
  public boolean equals(Object obj) {
    // Compares labeling, scale range and the explosion-box flag; the transient label configuration
    // plays no part.
    if(!(obj instanceof MapOptions)) {
      return false;
    }

    final MapOptions other = (MapOptions) obj;
    return
        labelingOptions.equals(other.labelingOptions) &&
        scaleRange.equals(other.scaleRange) &&
        showExplosionBoxes == other.showExplosionBoxes;
  }
}
