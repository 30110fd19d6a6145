/*
 * Builds the attribute list for a feature layer from a fixed set of column attributes, handing the
 * matching to the inherited getAttributesFromLayer.
 */
package de.gallanix.gis.sdo.edit;

import de.gallanix.cadenza.api.result.IColumnAttribute;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.ILayerAttributeList;
import de.gallanix.gis.gisterm.pro.edit.layer.AbstractLayerAttributeFactory;

public class SdoAttributeFactory extends AbstractLayerAttributeFactory {

  private final IColumnAttribute[] columnAttributes;

  public SdoAttributeFactory(IColumnAttribute[] columnAttributes, IFeatureLayer layer) {
    super(layer);
    this.columnAttributes = columnAttributes;
  }

  /**
   * Each call passes the constructor's column attributes to getAttributesFromLayer again; nothing
   * is cached here.
   */
  public ILayerAttributeList create() {
    return getAttributesFromLayer(columnAttributes);
  }
}
