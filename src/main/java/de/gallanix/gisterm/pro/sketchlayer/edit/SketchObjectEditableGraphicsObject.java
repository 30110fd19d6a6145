/*
 * Wraps a sketch object for the layer editor while keeping the edit box separately. Moving and
 * resizing change the sketch geometry and then update the stored box to match. Equality and
 * hashing follow the wrapped sketch object, so two wrappers created from separate picks of the
 * same object compare equal.
 */
package de.gallanix.gisterm.pro.sketchlayer.edit;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.util.WorldBoxUtilities;
import de.gallanix.gis.gisterm.map.layer.edit.AbstractEditableGraphicsObject;
import de.gallanix.gis.gisterm.map.layer.sketch.object.ISketchObject;

import gis.gisterm.gcore.DeviceTransformation;

import net.gallanix.commons.core.util.Ensure;

public class SketchObjectEditableGraphicsObject extends AbstractEditableGraphicsObject {

  private final ISketchObject sketchObject;
  /**
   * This may differ from the geometry's own extent; for example, point and text wrappers receive a
   * box computed from the world graphics. It is replaced on every resize and move.
   */
  private IWorldBox editWorldBox;

  public SketchObjectEditableGraphicsObject(ISketchObject sketchObject, IWorldBox editWorldBox) {
    Ensure.ensureArgumentNotNull(sketchObject);
    Ensure.ensureArgumentNotNull(editWorldBox);
    this.editWorldBox = editWorldBox;
    this.sketchObject = sketchObject;
  }

  @Override
  public int hashCode() {
    return sketchObject.hashCode();
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof SketchObjectEditableGraphicsObject)) {
      return false;
    }
    SketchObjectEditableGraphicsObject other = (SketchObjectEditableGraphicsObject) obj;
    return sketchObject.equals(other.sketchObject);
  }

  @Override
  public boolean isResizeable() {
    // The geometry decides whether resizing is allowed.
    return sketchObject.getGeometry().isResizable();
  }

  @Override
  public IWorldBox getWorldBox() {
    return editWorldBox;
  }

  @Override
  public void resize(IWorldBox newWorldBox) {
    sketchObject.getGeometry().resize(newWorldBox);
    editWorldBox = newWorldBox;
  }

  public ISketchObject getSketchObject() {
    return sketchObject;
  }

  @Override
  public void move(double dx, double dy, DeviceTransformation t) {
    sketchObject.getGeometry().translate(dx, dy);
    // The device transformation is not used; dx and dy are applied in world units to both the
    // geometry and the box. For example, a box from (0,0) to (10,5) moved by (2,3) becomes (2,3)
    // to (12,8).
    editWorldBox = WorldBoxUtilities.createTranslated(editWorldBox, dx, dy);
  }
}
