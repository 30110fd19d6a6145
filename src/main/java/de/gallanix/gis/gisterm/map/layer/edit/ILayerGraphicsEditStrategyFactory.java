/*
 * Builds an edit strategy for a layer and reports which layers it handles.
 */
package de.gallanix.gis.gisterm.map.layer.edit;

import gis.gisterm.gcore.GenericLayer;

public interface ILayerGraphicsEditStrategyFactory {

  public ILayerGraphicsEditStrategy createFor(GenericLayer layer);

  public boolean isApplicableTo(GenericLayer layer);
}
