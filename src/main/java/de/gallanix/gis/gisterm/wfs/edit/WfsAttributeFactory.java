/*
 * Derives the attribute list of a WFS-backed feature layer: the column attributes found in the
 * service's layer description are handed to the inherited getAttributesFromLayer, and its result
 * is returned.
 */
package de.gallanix.gis.gisterm.wfs.edit;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.ILayerAttributeList;
import de.gallanix.gis.gisterm.pro.edit.layer.AbstractLayerAttributeFactory;
import de.gallanix.gis.services.wfs.capabilities.attribute.WfsAttributeUtilities;
import de.gallanix.gis.services.wfs.capabilities.layer.IWfsLayerDescription;

/**
 * A factory for creating {@link ILayerAttributeList} objects from a 
 * {@link IWfsLayerDescription} and a {@link IFeatureLayer layer}.
 */
public class WfsAttributeFactory extends AbstractLayerAttributeFactory {

  private final IWfsLayerDescription layerDescription;

  public WfsAttributeFactory(IWfsLayerDescription layerDescription, IFeatureLayer layer) {
    super(layer);
    this.layerDescription = layerDescription;
  }

  @Override
  public ILayerAttributeList create() {
    ILayerAttributeList attributes = WfsAttributeUtilities.createLayerAttributeList(layerDescription);
    // Only the column attributes of the list built from the description are passed on; the list
    // itself is not kept after this call.
    return getAttributesFromLayer(attributes.getAllColumnAttributes());
  }
}
