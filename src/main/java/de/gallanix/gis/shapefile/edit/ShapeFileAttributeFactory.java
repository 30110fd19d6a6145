/*
 * Builds a shapefile layer's attribute list from its header data. The dBASE attribute info becomes
 * column attributes, which are handed to the inherited getAttributesFromLayer together with the
 * feature layer given to the superclass.
 */
package de.gallanix.gis.shapefile.edit;

import de.gallanix.cadenza.api.result.IColumnAttribute;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.ILayerAttributeList;
import de.gallanix.gis.gisterm.pro.edit.layer.AbstractLayerAttributeFactory;

import gis.shared.shapefile.DBInfo;
import gis.shared.shapefile.ShapeFileHeaderData;

public class ShapeFileAttributeFactory extends AbstractLayerAttributeFactory {

  private final ShapeFileHeaderData headerData;

  public ShapeFileAttributeFactory(ShapeFileHeaderData headerData, IFeatureLayer featureLayer) {
    super(featureLayer);
    this.headerData = headerData;
  }

  /**
   * Derives the list anew from the stored header on each call, so the result follows whatever
   * attribute info that header holds at the time.
   */
  public ILayerAttributeList create() {
    DBInfo attributeInfo = headerData.getAttributeInfo();
    IColumnAttribute[] attributes = attributeInfo.toColumnAttributes();
    return getAttributesFromLayer(attributes);
  }

}
