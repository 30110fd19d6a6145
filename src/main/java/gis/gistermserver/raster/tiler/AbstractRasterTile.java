/*
 * Derives a centre point, a magnitude-based offset and a bounding box from the world corner and
 * size that subclasses supply.
 */
package gis.gistermserver.raster.tiler;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;

import gis.gisterm.gcore.WorldBox;

public abstract class AbstractRasterTile implements IRasterTile {

  @Override
  public final double getCurentWorldCenterX() {
    return getCurrentWorldMinX() + 0.5 * getCurrentTileWorldWidth();
  }

  @Override
  public final double getCurrentWorldCenterY() {
    return getCurrentWorldMaxY() - 0.5 * getCurrentTileWorldHeight();
  }

  /**
   * Both sides must fall below a power-of-ten bound: a 500 by 50 tile gives 1e7, a 50 by 5000 tile
   * gives 2e7, and any side of 100000 or more gives 4e7.
   */
  @Override
  public final double getCurrentCenterOffset() {
    final int centerOffsetMul;

    final double height = getCurrentTileWorldHeight();
    final double width = getCurrentTileWorldWidth();

    if (width < 100 && height < 100) {
      centerOffsetMul = 0;
    }
    else if (width < 1000 && height < 1000) {
      centerOffsetMul = 1;
    }
    else if (width < 10000 && height < 10000) {
      centerOffsetMul = 2;
    }
    else if (width < 100000 && height < 100000) {
      centerOffsetMul = 3;
    }
    else {
      centerOffsetMul = 4;
    }
    return centerOffsetMul * 1e7;
  }


  /**
   * The opposite corners are min X with max Y, and min X plus width with max Y minus height.
   */
  @Override
  public IWorldBox getWorldBox() {
    return new WorldBox(getCurrentWorldMinX(),
                        getCurrentWorldMaxY(),
                        getCurrentWorldMinX() + getCurrentTileWorldWidth(),
                        getCurrentWorldMaxY() - getCurrentTileWorldHeight());
  }
}
