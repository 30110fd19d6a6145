/*
 * Base for edit performers. It holds the selected feature layer with its theme-layer id and the
 * strategy that edits it; both are checked for null at construction and never change afterwards.
 * Subclasses reach them only through final accessors.
 */
package de.gallanix.gis.gisterm.pro.edit.performer;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayerAndThemeLayerId;
import de.gallanix.gis.gisterm.pro.edit.layer.IFeatureLayerEditStrategy;

import net.gallanix.commons.core.util.Ensure;

public abstract class AbstractFeatureLayerEditPerfromer {

  private final IFeatureLayerAndThemeLayerId featureLayerSelection;
  private final IFeatureLayerEditStrategy editStrategy;

  public AbstractFeatureLayerEditPerfromer(
      IFeatureLayerAndThemeLayerId featureLayerSelection,
      IFeatureLayerEditStrategy editStrategy) {
    Ensure.ensureArgumentNotNull(featureLayerSelection);
    Ensure.ensureArgumentNotNull(editStrategy);
    this.featureLayerSelection = featureLayerSelection;
    this.editStrategy = editStrategy;
  }

  protected final IFeatureLayerEditStrategy getEditStrategy() {
    return editStrategy;
  }

  /**
   * The layer is read from the selection on every call and is not cached here.
   */
  protected final IFeatureLayer getFeatureLayer() {
    return featureLayerSelection.getFeatureLayer();
  }

  protected final IFeatureLayerAndThemeLayerId getFeatureLayerSelection() {
    return featureLayerSelection;
  }
}
