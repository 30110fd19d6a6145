/*
 * Pairs one editable graphics object with its box in screen space. Drag steps change only the box,
 * and the commit methods convert the box back to world coordinates and apply it to the object.
 */
package gis.gisterm.gcore.display.mode.edit;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.core.transformation.ITransformation;
import de.gallanix.gis.gisterm.map.layer.edit.IEditableGraphicsObject;

import gis.gisterm.gcore.DeviceTransformation;
import gis.gisterm.gcore.DisplayBox;
import gis.gisterm.gcore.WorldBox;

import java.awt.Point;

public class EditingDisplayBox {

  private DisplayBox displayBox;
  private final IEditableGraphicsObject editObject;

  public EditingDisplayBox(DisplayBox displayBox, IEditableGraphicsObject editObject) {
    this.displayBox = displayBox;
    this.editObject = editObject;
  }

  public DisplayBox getDisplayBox() {
    return displayBox;
  }

  /**
   * Replaces the box outright with the one the resize data derives for the end point.
   */
  public void resize(TransformResizeData resizeData, Point endScreenPoint) {
    displayBox = resizeData.resizeTo(endScreenPoint);
  }

  public void moveTo(TransformMoveData moveData, Point endScreenPoint) {
    // Translates by the distance from the move data's current point to the end point. The caller
    // must advance that point after each step, or the same offset is added again.
    int newX = endScreenPoint.x - moveData.getCurrentPoint().x;
    int newY = endScreenPoint.y - moveData.getCurrentPoint().y;
    displayBox.translate(newX, newY);
  }
  
  public void commitResize(ITransformation transformation) {
    // Retransforms the upper-left and lower-right screen corners into the world box handed to the
    // object.
    editObject.resize(new WorldBox(
        transformation.retransformDoubleX(displayBox.x),
        transformation.retransformDoubleY(displayBox.y),
        transformation.retransformDoubleX(displayBox.getLrx()),
        transformation.retransformDoubleY(displayBox.getLry())));
  }
  
  public void commitMove(DeviceTransformation transformation) {
    // The object receives a world-space offset: the box's retransformed upper-left corner minus
    // the object's current world upper-left corner.
    IWorldBox originalWorldBox = editObject.getWorldBox();
    double deltaX = transformation.retransformDoubleX(displayBox.x) - originalWorldBox.getUlx(); 
    double deltaY = transformation.retransformDoubleY(displayBox.y) - originalWorldBox.getUly(); 
    editObject.move(deltaX, deltaY, transformation);
  }
  
  public boolean isResizeable() {
    return editObject.isResizeable();
  }
}
