package de.gallanix.gisterm.pro.featurelayer.label;

import net.gallanix.commons.core.model.AbstractChangeableModel;
import net.gallanix.commons.core.util.Ensure;

/**
 * The label configuration edited in a label panel. The panels edit the data in place; setting new
 * data notifies the listeners.
 */
public class FeatureLabelPanelModel extends AbstractChangeableModel {

  private FeatureLabelConfigurationData data = new FeatureLabelConfigurationData();

  public FeatureLabelConfigurationData getData() {
    return data;
  }

  public void setData(FeatureLabelConfigurationData data) {
    Ensure.ensureArgumentNotNull(data);
    this.data = data;
    fireChangeEvent();
  }
}
