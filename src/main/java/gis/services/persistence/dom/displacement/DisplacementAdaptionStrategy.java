/*
 * Holds a displacement on/off flag and a distance read from saved options and sets both on a
 * feature layer's rendering options when applied. The layer is cast to IFeatureLayer, so other
 * layer types throw ClassCastException.
 */
package gis.services.persistence.dom.displacement;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;

import gis.gisterm.map.layer.IMapLayer;
import gis.services.persistence.dom.options.ILayerAdaptionStrategy;

/**
 * Setzt die Einstellungen für die Verschiebung (Displacement) im Layer.
 */
public class DisplacementAdaptionStrategy implements ILayerAdaptionStrategy {

  private final boolean isActive;
  private final int distance;

  public DisplacementAdaptionStrategy(boolean isActive, int distance) {
    this.isActive = isActive;
    this.distance = distance;
  }

  @Override
  public void applyTo(IMapLayer layer) {
    IFeatureLayer featureLayer = (IFeatureLayer) layer;
    featureLayer.getRenderingOptions().setDisplacement(isActive, distance);
  }
}
