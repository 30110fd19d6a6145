/*
 * Adapts a FeatureLayer to the intersection framework. Object lists come from the layer's feature
 * proxy set or from its selection model, and every selection read or change goes to that selection
 * model. LayerIntersectionAlgorithm uses these methods together, wrapping its selection changes
 * between setSelectionValueIsAdjusting(true) and setSelectionValueIsAdjusting(false).
 */
package de.gallanix.gisterm.pro.map.intersection.algorithm;

import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.map.layer.feature.set.FeatureProxySetUtilities;
import de.gallanix.gis.gisterm.map.layer.intersection.IIntersectionObject;
import de.gallanix.gis.gisterm.map.layer.intersection.IIntersectionStrategy;

import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.featurelayer.FeatureLayerSelectionModel;

public class FeatureLayerIntersectionStrategy implements IIntersectionStrategy {

  private final FeatureLayer featureLayer;

  public FeatureLayerIntersectionStrategy(FeatureLayer featureLayer) {
    this.featureLayer = featureLayer;
  }

  @Override
  public IIntersectionObject[] getSelectedIntersectionObjects() {
    return getSelectionModel().getSelectedFeatureProxies();
  }

  @Override
  public IIntersectionObject[] getAllIntersectionObjects() {
    return FeatureProxySetUtilities.getAllFeatureProxies(featureLayer.getFeatureProxySet());
  }

  @Override
  public void setSelectionValueIsAdjusting(boolean isAdjusting) {
    getSelectionModel().setValueIsAdjusting(isAdjusting);
  }

  @Override
  public void clearSelection() {
    getSelectionModel().selectAll(false);
  }

  @Override
  public boolean isSelected(IIntersectionObject intersectionObject) {
    // The cast means every object passed in must be an IFeatureProxy, such as those returned by
    // the two getters above; any other kind fails with a ClassCastException, and the same holds
    // for select below.
    return getSelectionModel().isSelected((IFeatureProxy) intersectionObject);
  }

  /**
   * The model is looked up from the layer on each call rather than kept in a field, so every
   * method uses whatever selection model the layer holds at that moment.
   */
  private FeatureLayerSelectionModel getSelectionModel() {
    return featureLayer.getSelectionModel();
  }

  @Override
  public void select(IIntersectionObject intersectionObject, boolean isSelected) {
    getSelectionModel().select((IFeatureProxy) intersectionObject, isSelected);
  }

  @Override
  public boolean isIntersectable() {
    GeometryType geometryType = featureLayer.getGeometryType();
    // A layer whose geometry type has no base type is reported as not intersectable.
    return geometryType.getBaseType() != null;
  }

  @Override
  public boolean isSelectionEmpty() {
    return getSelectionModel().isSelectionEmpty();
  }
}
