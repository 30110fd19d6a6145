/*
 * Callback that runs an action on a single GenericLayer.
 */
package de.gallanix.gis.gisterm.map.layer;

import gis.gisterm.gcore.GenericLayer;

public interface ILayerBlock {

  public void perform(GenericLayer layer);
}
