/*
 * Supplies AbstractReleaseLockPerformer with its releaseLock hook, which releases the lock on the
 * selected feature layer through the edit strategy.
 */
package de.gallanix.gis.gisterm.pro.edit.performer;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayerAndThemeLayerId;
import de.gallanix.gis.gisterm.pro.edit.layer.IFeatureLayerEditStrategy;
import de.gallanix.lib.io.DisyIOException;

public class ReleaseLockPerformer extends AbstractReleaseLockPerformer {

  private final IFeatureLayerAndThemeLayerId featureLayerSelection;
  private final IFeatureLayerEditStrategy editStrategy;

  public ReleaseLockPerformer(
      IFeatureLayerAndThemeLayerId featureLayerSelection,
      IFeatureLayerEditStrategy editStrategy) {
    this.featureLayerSelection = featureLayerSelection;
    this.editStrategy = editStrategy;
  }

  @Override
  protected void releaseLock() throws DisyIOException {
    editStrategy.releaseLock(featureLayerSelection.getFeatureLayer());
  }
}
