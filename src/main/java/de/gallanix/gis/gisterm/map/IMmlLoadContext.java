/*
 * Gives a loader the map model to fill and takes the loaded world box together with its Srs; that
 * call may throw TransformationFailedException.
 */
package de.gallanix.gis.gisterm.map;

import de.gallanix.gis.core.srs.Srs;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;

import gis.gisterm.map.layer.datasource.vector.TransformationFailedException;

public interface IMmlLoadContext {

  public IMapModel getMapModel();

  public void setLoadedWorldBox(IWorldBox worldBox, Srs srs)
      throws TransformationFailedException;
}
