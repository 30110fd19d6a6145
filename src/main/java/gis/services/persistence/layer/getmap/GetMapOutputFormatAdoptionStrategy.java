/*
 * Holds an output format list read from stored layer options and, when applied, passes its image
 * types to setAll on a layer's own output format list. GetMapOutputFormatPersister.handle creates
 * it, and the layer stays unchanged until applyTo is called.
 */
package gis.services.persistence.layer.getmap;

import de.gallanix.gis.gisterm.map.layer.GetMapOutputFormatList;

import gis.gisterm.map.layer.IMapLayer;
import gis.services.persistence.dom.options.ILayerAdaptionStrategy;

import net.gallanix.commons.core.util.Ensure;

public class GetMapOutputFormatAdoptionStrategy implements ILayerAdaptionStrategy {

  private final GetMapOutputFormatList outputFormats;

  public GetMapOutputFormatAdoptionStrategy(GetMapOutputFormatList outputFormats) {
    Ensure.ensureArgumentNotNull(outputFormats);
    this.outputFormats = outputFormats;
  }

  @Override
  public void applyTo(IMapLayer layer) {
    layer.getOutputFormatList().setAll(outputFormats.getImageTypes());
  }
}
