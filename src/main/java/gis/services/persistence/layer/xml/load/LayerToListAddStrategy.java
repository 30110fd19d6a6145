package gis.services.persistence.layer.xml.load;

import gis.gisterm.gcore.GenericLayer;

import java.util.List;

/**
 * Appends each layer unchanged to the given list, which the caller owns.
 */
public class LayerToListAddStrategy implements ILayerAddStrategy {
  private final List<GenericLayer> layerList;

  public LayerToListAddStrategy(List<GenericLayer> layerList) {
    this.layerList = layerList;
  }

  @Override
  public void addLayer(GenericLayer layer) {
    layerList.add(layer);
  }
}
