/*
 * A GenericLayer that stands in for a base layer set through setBaseLayer.
 */
package de.gallanix.gis.gisterm.layer.role;

import gis.gisterm.gcore.GenericLayer;

public interface ILayerRole extends GenericLayer {
  void setBaseLayer(GenericLayer layer);

}
