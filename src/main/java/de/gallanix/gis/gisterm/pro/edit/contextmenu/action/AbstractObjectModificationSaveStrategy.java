/*
 * Base for save strategies that keeps the edit strategy and the layer selection, leaving saveWith
 * to subclasses. Subclasses open an edit transaction on the selected feature layer through
 * createTransaction.
 */
package de.gallanix.gis.gisterm.pro.edit.contextmenu.action;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayerAndThemeLayerId;
import de.gallanix.gis.gisterm.pro.edit.layer.FeatureLayerEditTransaction;
import de.gallanix.gis.gisterm.pro.edit.layer.IFeatureLayerEditStrategy;
import de.gallanix.gis.gisterm.pro.edit.layer.IFeatureLayerEditTransaction;
import de.gallanix.gis.gisterm.pro.edit.layer.TransactionFailedException;

public abstract class AbstractObjectModificationSaveStrategy implements IObjectModificationSaveStrategy {

  private final IFeatureLayerEditStrategy editStrategy;
  private final IFeatureLayerAndThemeLayerId featureLayerSelection;

  public AbstractObjectModificationSaveStrategy(
      IFeatureLayerEditStrategy editStrategy,
      IFeatureLayerAndThemeLayerId featureLayerSelection) {
    this.editStrategy = editStrategy;
    this.featureLayerSelection = featureLayerSelection;
  }

  protected IFeatureLayerEditTransaction createTransaction() throws TransactionFailedException {
    // Each call creates a new transaction for the layer the selection returns at that moment. A
    // TransactionFailedException thrown by create passes straight to the caller.
    return FeatureLayerEditTransaction.create(editStrategy, featureLayerSelection.getFeatureLayer());
  }

  protected IFeatureLayerAndThemeLayerId getFeatureLayerSelection() {
    return featureLayerSelection;
  }
}
