/*
 * Single-method callback that receives a GenericLayer; each implementation decides how the layer
 * gets added.
 */
package gis.services.persistence.layer.xml.load;

import gis.gisterm.gcore.GenericLayer;

public interface ILayerAddStrategy {
  public void addLayer(GenericLayer layer);
}
