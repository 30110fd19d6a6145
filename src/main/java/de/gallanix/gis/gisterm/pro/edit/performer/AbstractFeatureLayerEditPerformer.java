/*
 * Base for performers that act on one selected feature layer through an edit strategy. It checks
 * both arguments at construction and gives subclasses read-only access to them.
 */
package de.gallanix.gis.gisterm.pro.edit.performer;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayerAndThemeLayerId;
import de.gallanix.gis.gisterm.pro.edit.layer.IFeatureLayerEditStrategy;

import net.gallanix.commons.core.util.Ensure;

public abstract class AbstractFeatureLayerEditPerformer {

  private final IFeatureLayerAndThemeLayerId featureLayerSelection;
  private final IFeatureLayerEditStrategy editStrategy;

  public AbstractFeatureLayerEditPerformer(IFeatureLayerAndThemeLayerId featureLayerSelection, IFeatureLayerEditStrategy editStrategy) {
    Ensure.ensureArgumentNotNull(featureLayerSelection);
    Ensure.ensureArgumentNotNull(editStrategy);
    this.featureLayerSelection = featureLayerSelection;
    this.editStrategy = editStrategy;
  }

  /**
   * The getters are final, so subclasses cannot redirect which strategy or selection is used.
   */
  protected final IFeatureLayerEditStrategy getEditStrategy() {
    return editStrategy;
  }

  protected final IFeatureLayer getFeatureLayer() {
    // The layer is read from the selection on each call, not cached.
    return featureLayerSelection.getFeatureLayer();
  }

  protected final IFeatureLayerAndThemeLayerId getFeatureLayerSelection() {
    return featureLayerSelection;
  }
}
