/*
 * Opens one attribute view per feature layer and caches the views by layer, so repeated requests
 * show the same dialog. Each new view comes with a layer listener that removes the cache entry
 * when the layer is about to be removed, then unregisters itself. showAttributeView is
 * synchronized on this extension.
 */
package de.gallanix.gisterm.pro.featurelayer.attributes;

import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.gis.gisterm.featurelayer.IFeatureLayerListener;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayerAndThemeLayerId;
import de.gallanix.gisterm.pro.map.popupmenu.IMapSelectionContext;

import gis.gisterm.GisTerm;
import gis.gisterm.GisTermModel;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import net.gallanix.commons.core.util.Ensure;

public class FeatureLayerAttributeViewExtension implements IFeatureLayerAttributeViewExtension {

  /**
   * Keyed by the layer alone, not by the layer-and-theme pair, so a later request for the same
   * layer with a different theme id or context reuses the first view.
   */
  private final Map<IFeatureLayer, FeatureLayerAttributeView> viewsByLayer = new HashMap<IFeatureLayer, FeatureLayerAttributeView>();
  private final IAttributeViewConfiguration configuration;

  public FeatureLayerAttributeViewExtension(IAttributeViewConfiguration configuration) {
    Ensure.ensureArgumentNotNull(configuration);
    this.configuration = configuration;
  }

  @Override
  public synchronized void showAttributeView(
      final Component parentComponent,
      final IFeatureLayerAndThemeLayerId featureLayerSelection,
      IMapSelectionContext context) {
    // Checked before the put, because afterwards containsKey would always be true.
    final boolean newView = !viewsByLayer.containsKey(featureLayerSelection.getFeatureLayer());
    if (newView) {
      // The Cadenza model and central category are read from the global GisTerm model only when a
      // view is built, and a cached view keeps the ones it got then.
      GisTermModel gisTermModel = GisTerm.getModel();
      ICadenzaModel cadenzaModel = gisTermModel.getCadenzaModel();
      viewsByLayer.put(featureLayerSelection.getFeatureLayer(),
          new FeatureLayerAttributeView(
              cadenzaModel, gisTermModel.getCentralCategory(), configuration, featureLayerSelection,
              context));
    }
    FeatureLayerAttributeView view = viewsByLayer.get(featureLayerSelection.getFeatureLayer());
    // The parent component matters only on a view's first show, when its dialog is created.
    view.show(parentComponent);
    // The cached view is dropped before the layer is removed, so a later request builds a new one.
    // A listener is registered only when a new view is created.
    if (newView) {
      featureLayerSelection.getFeatureLayer().addLayerListener(new IFeatureLayerListener() {

        @Override
        public void prepareLayerRemoval() {
          viewsByLayer.remove(featureLayerSelection.getFeatureLayer());
          featureLayerSelection.getFeatureLayer().removeLayerListener(this);
        }

        @Override
        public void tableDataChanged() {
          // nothing to do
        }
      });
    }
  }

}
