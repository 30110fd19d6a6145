/*
 * Read-only parameters of a feature-info query: the cap on the number of results, the world box to
 * search, the source of the spatial reference system, the display context, and the world box and
 * image size of the whole map.
 */
package de.gallanix.gis.gisterm.map.layer.feature.info;

import de.gallanix.gis.core.srs.ISrsProvider;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.display.IMapDisplayContext;

import java.awt.Dimension;

public interface IFeatureInfoRequest {

  public int getMaxResultCount();

  public IWorldBox getSearchBox();

  public ISrsProvider getSrsProvider();

  public IMapDisplayContext getDisplayContext();

  public IWorldBox getMapWorldBox();

  public Dimension getMapImageSize();

}
