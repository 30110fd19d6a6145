/*
 * Supplies the logical scale by reading the map model's current view scale on every call, so the
 * result follows later changes to the view.
 */
package de.gallanix.gisterm.pro.scale;

import de.gallanix.gis.gisterm.gfx.render.IScaleProvider;
import de.gallanix.gis.gisterm.map.IMapModel;

import net.gallanix.commons.core.util.Ensure;

public class MapModelScaleProvider implements IScaleProvider{

  private final IMapModel mapModel;
  
  public MapModelScaleProvider(IMapModel mapModel) {
    Ensure.ensureArgumentNotNull(mapModel);
    this.mapModel = mapModel;
  }
  
  @Override
  public double getLogicalScale() {
    return mapModel.getViewProperties().getScale();
  }
  
}
