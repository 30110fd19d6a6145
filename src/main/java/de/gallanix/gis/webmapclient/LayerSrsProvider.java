/*
 * Chooses a default system for a layer from its advertised systems. The first system with a known
 * bounding box wins, otherwise the first advertised one. With [A, B] and a box only for B, the
 * result is B.
 */
package de.gallanix.gis.webmapclient;

import de.gallanix.gis.core.srs.ISrsProvider;
import de.gallanix.gis.core.srs.Srs;

import net.gallanix.commons.core.util.Ensure;

public class LayerSrsProvider implements ISrsProvider {

  private final ILayerDescription layerDescription;

  public LayerSrsProvider(ILayerDescription layerDescription) {
    Ensure.ensureArgumentNotNull(layerDescription);
    this.layerDescription = layerDescription;
  }

  @Override
  public Srs getSrs() {
    Srs[] availableSrses = layerDescription.getAvailableSrses();
    // No advertised systems leaves nothing to choose, so the caller receives null.
    if (availableSrses.length == 0) {
      return null;
    }

    for (int i = 0; i < availableSrses.length; i++) {
      Srs srs = availableSrses[i];
      if (layerDescription.getBoundingBox(srs) != null) {
        return srs;
      }
    }
    // no srs with a known bounding box: fall back to the first one
    return availableSrses[0];
  }
}
