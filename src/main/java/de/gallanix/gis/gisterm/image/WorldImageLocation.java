/*
 * An axis-aligned image placement given directly by a world box; it returns that box as its extent
 * and never reports rotation.
 */
package de.gallanix.gis.gisterm.image;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;

import net.gallanix.commons.core.util.Ensure;

public class WorldImageLocation implements IWorldImageLocation {

  private final IWorldBox worldBox;

  public WorldImageLocation(IWorldBox worldBox) {
    // A null box is rejected here rather than failing later when the extent is used.
    Ensure.ensureArgumentNotNull(worldBox);
    this.worldBox = worldBox;
  }

  @Override
  public IWorldBox getExtent() {
    return worldBox;
  }

  @Override
  public boolean isRotated() {
    return false;
  }

}
