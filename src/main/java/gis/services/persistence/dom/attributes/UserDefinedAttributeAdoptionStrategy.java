/*
 * Holds a loaded set of column attribute modifications and, when applied, makes a map layer's own
 * user attribute modifications adapt to it. The layer is cast to IFeatureLayer, so applying it to
 * any other layer type throws ClassCastException.
 */
package gis.services.persistence.dom.attributes;

import de.gallanix.cadenza.core.modification.IColumnAttributeModificationSetHandler;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;

import gis.gisterm.map.layer.IMapLayer;
import gis.services.persistence.dom.options.ILayerAdaptionStrategy;

import net.gallanix.commons.core.util.Ensure;

public class UserDefinedAttributeAdoptionStrategy implements ILayerAdaptionStrategy {

  private final IColumnAttributeModificationSetHandler modifications;

  public UserDefinedAttributeAdoptionStrategy(IColumnAttributeModificationSetHandler modifications) {
    Ensure.ensureArgumentNotNull(modifications);
    this.modifications = modifications;
  }

  @Override
  public void applyTo(IMapLayer layer) {
    IFeatureLayer featureLayer = (IFeatureLayer) layer;
    featureLayer.getUserAttributeModifications().adaptTo(modifications);
  }
}
