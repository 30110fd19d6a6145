/*
 * Holds the feature layer selection and the edit strategy shared by subclass processors, and lets
 * them reload the selected layer's data.
 */
package de.gallanix.gis.gisterm.pro.edit.contextmenu.action;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayerAndThemeLayerId;
import de.gallanix.gis.gisterm.pro.edit.layer.IFeatureLayerEditStrategy;

public class AbstractObjectModificationProcessor {

  private final IFeatureLayerAndThemeLayerId featureLayerSelection;
  private final IFeatureLayerEditStrategy editStrategy;

  public AbstractObjectModificationProcessor(
      IFeatureLayerAndThemeLayerId featureLayerSelection,
      IFeatureLayerEditStrategy editStrategy) {
    this.featureLayerSelection = featureLayerSelection;
    this.editStrategy = editStrategy;
  }

  public void reloadFeatureLayer() {
    // Goes through the selection's getFeatureLayer at call time, so it reloads whichever layer the
    // selection currently returns.
    featureLayerSelection.getFeatureLayer().getFeatureLayerDataProvider().reload();
  }

  protected IFeatureLayerEditStrategy getEditStrategy() {
    return editStrategy;
  }

  protected IFeatureLayerAndThemeLayerId getFeatureLayerSelection() {
    return featureLayerSelection;
  }
}
