/*
 * Wraps one explosion box as an edit object that can be moved but not resized, together with its
 * current world box. A move converts the world deltas to device units and adds them to the box's
 * pixel offsets. It then recomputes the world box at screen resolution. Equality and hash code
 * follow the wrapped box, so two wrappers of the same box are equal.
 */
package de.gallanix.gis.gisterm.gfx.render.layer.pointsignature.explosion;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.map.layer.edit.AbstractEditableGraphicsObject;
import de.gallanix.lib.image.ImageResolution;

import gis.gisterm.gcore.DeviceTransformation;

import net.gallanix.commons.core.util.Ensure;

public class ExplosionBoxEditableGraphicsObject extends AbstractEditableGraphicsObject {

  private final ExplosionBox explosionBox;
  /**
   * Not final, because move replaces it with a recomputed world box.
   */
  private IWorldBox worldBox;

  public ExplosionBoxEditableGraphicsObject(ExplosionBox explosionBox, IWorldBox worldBox) {
    Ensure.ensureArgumentNotNull(explosionBox);
    Ensure.ensureArgumentNotNull(worldBox);
    this.explosionBox = explosionBox;
    this.worldBox = worldBox;
  }

  @Override
  public IWorldBox getWorldBox() {
    return worldBox;
  }

  @Override
  public boolean isResizeable() {
    return false;
  }

  @Override
  public void move(double dx, double dy, DeviceTransformation transformation) {
    // The int cast truncates, so fractional moves are lost: an offset of 14 moved by 0.7 stays 14,
    // while a move of -0.7 makes it 13.
    explosionBox.setXOffset((int) (explosionBox.getXOffset() + transformation.scaleDoubleX(dx)));
    explosionBox.setYOffset((int) (explosionBox.getYOffset() + transformation.scaleDoubleY(dy)));
    // The box is recomputed at screen resolution, whatever resolution was used when it was picked.
    worldBox = explosionBox.getWorldBox(ImageResolution.SCREEN, transformation);
  }

  @Override
  public void resize(IWorldBox newWorldBox) {
    throw new UnsupportedOperationException();
  }

  public ExplosionBox getExplosionBox() {
    return explosionBox;
  }

  @Override
  public int hashCode() {
    return explosionBox.hashCode();
  }

  @Override
  public boolean equals(Object object) {
    if (!(object instanceof ExplosionBoxEditableGraphicsObject)) {
      return false;
    }
    ExplosionBoxEditableGraphicsObject other = (ExplosionBoxEditableGraphicsObject) object;
    return explosionBox.equals(other.explosionBox);
  }
}
