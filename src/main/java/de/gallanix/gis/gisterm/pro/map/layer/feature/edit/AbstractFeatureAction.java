/*
 * Base for actions that work on one feature layer of a map view through a layer edit strategy. The
 * constructor rejects a null strategy, layer or view and keeps them for subclasses. The display
 * toolbar is not stored but fetched from the application instance on each call.
 */
package de.gallanix.gis.gisterm.pro.map.layer.feature.edit;

import de.gallanix.gis.gisterm.featurelayer.edit.ILayerEditStrategy;

import gis.gisterm.GisTerm;
import gis.gisterm.map.DisplayToolbar;
import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.IGisView;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.action.SmartAction;

public abstract class AbstractFeatureAction extends SmartAction {

  private final ILayerEditStrategy editStrategy;
  private final FeatureLayer featureLayer;
  private final IGisView gisView;

  public AbstractFeatureAction(
      String description,
      ILayerEditStrategy strategy,
      FeatureLayer featureLayer,
      IGisView gisView) {
    super(description);
    Ensure.ensureArgumentNotNull(strategy);
    Ensure.ensureArgumentNotNull(featureLayer);
    Ensure.ensureArgumentNotNull(gisView);
    this.editStrategy = strategy;
    this.featureLayer = featureLayer;
    this.gisView = gisView;
  }

  /**
   * Looked up anew on every call, so it reflects whatever toolbar the application holds at that
   * moment.
   */
  protected DisplayToolbar getDisplayToolbar() {
    return GisTerm.instance().getDisplayToolbar();
  }

  public ILayerEditStrategy getEditStrategy() {
    return editStrategy;
  }

  public FeatureLayer getFeatureLayer() {
    return featureLayer;
  }

  protected IGisView getGisView() {
    return gisView;
  }

  /**
   * Returns the same object as getEditStrategy, under a second name for subclasses.
   */
  protected ILayerEditStrategy getStrategy() {
    return editStrategy;
  }
}
