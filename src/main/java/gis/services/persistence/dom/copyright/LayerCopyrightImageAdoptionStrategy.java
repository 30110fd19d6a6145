package gis.services.persistence.dom.copyright;

import de.gallanix.gis.gisterm.map.layer.LayerCopyrightImageProperties;

import gis.gisterm.map.layer.IMapLayer;
import gis.services.persistence.dom.options.ILayerAdaptionStrategy;

import net.gallanix.commons.core.util.Ensure;

public class LayerCopyrightImageAdoptionStrategy implements ILayerAdaptionStrategy {
  private final LayerCopyrightImageProperties properties;

  public LayerCopyrightImageAdoptionStrategy(LayerCopyrightImageProperties properties) {
    Ensure.ensureArgumentNotNull(properties);
    this.properties = properties;
  }

  @Override
  public void applyTo(IMapLayer layer) {
    layer.getCopyrightImageProperties().adaptTo(properties);
  }
}
