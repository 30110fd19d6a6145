/*
 * Defines a raster tile placed by its corner at minimum X and maximum Y plus its world extent,
 * also exposing its pixel size, centre values, bounding box and image.
 */
package gis.gistermserver.raster.tiler;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.tools.imaging.IImageRepresentation;

public interface IRasterTile {

  public double getCurrentWorldMinX();

  public double getCurrentWorldMaxY();

  public int getCurrentTilePixelHeight();

  public int getCurrentTilePixelWidth();

  public double getCurrentTileWorldWidth();

  public double getCurrentTileWorldHeight();

  public double getCurrentCenterOffset();

  public double getCurrentWorldCenterY();

  public double getCurentWorldCenterX();

  public IWorldBox getWorldBox();

  public IImageRepresentation getTileImageRepresentation();
}
