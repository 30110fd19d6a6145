/*
 * Holds the screen boxes of all edited objects and routes drag steps and commits to them.
 * setDisplayBoxesTo builds one box per object from its world box, and clear resets the collection
 * to empty. A resize handle acts on the first box only, while every other handle moves all boxes
 * together. isSingleResizableEditObject and getEditHandleTypeAt let callers decide which handle a
 * point hits; resizing is offered only for exactly one resizable object.
 */
package gis.gisterm.gcore.display.mode.edit;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.map.layer.edit.IEditableGraphicsObject;
import de.gallanix.smartgraphics.handle.EditHandleType;
import de.gallanix.smartgraphics.handle.EditingHandleBox;

import gis.gisterm.gcore.DeviceTransformation;
import gis.gisterm.gcore.DisplayBox;

import java.awt.Point;

public class EditingDisplayBoxCollection {

  private EditingDisplayBox[] editingDisplayBoxes = new EditingDisplayBox[0];

  public void commitEditChanges(EditHandleType transformType, DeviceTransformation transformation) {
    // Resizing touches only index 0. EditingProgress picks a resize handle only when exactly one
    // resizable object is present.
    if (transformType.isResize()) {
      editingDisplayBoxes[0].commitResize(transformation);
    }
    else {
      for (int i = 0; i < editingDisplayBoxes.length; i++) {
        editingDisplayBoxes[i].commitMove(transformation);
      }
    }
  }

  public DisplayBox getDisplayBox(int index) {
    return editingDisplayBoxes[index].getDisplayBox();
  }

  public int getDisplayBoxCount() {
    return editingDisplayBoxes.length;
  }

  public void setDisplayBoxesTo(IEditableGraphicsObject[] editObjects,
      DeviceTransformation transformation) {
    editingDisplayBoxes = new EditingDisplayBox[editObjects.length];
    for (int i = 0; i < editObjects.length; i++) {
      IEditableGraphicsObject editObject = editObjects[i];
      IWorldBox bBox = editObject.getWorldBox();
      DisplayBox displayBox = transformToDisplayBox(transformation, bBox);
      editingDisplayBoxes[i] = new EditingDisplayBox(displayBox, editObject);
    }
  }

  private static DisplayBox transformToDisplayBox(DeviceTransformation transformation,
      IWorldBox worldBox) {
    // The corner comes from transformX/transformY and the extent from scaleX/scaleY, so the size
    // is scaled independently of the position.
    int y = transformation.transformY(worldBox.getUly());
    int x = transformation.transformX(worldBox.getUlx());
    int height = transformation.scaleY(worldBox.getHeight());
    int width = transformation.scaleX(worldBox.getWidth());
    return new DisplayBox(x, y, width, height);
  }

  public void clear() {
    editingDisplayBoxes = new EditingDisplayBox[0];
  }

  public void doEditChange(EditHandleType currentTransformHandleType,
      TransformResizeData resizeData, TransformMoveData moveData, Point endScreenPoint) {
    if (currentTransformHandleType.isResize()) {
      editingDisplayBoxes[0].resize(resizeData, endScreenPoint);
    }
    else {
      for (int i = 0; i < editingDisplayBoxes.length; i++) {
        editingDisplayBoxes[i].moveTo(moveData, endScreenPoint);
      }
      // Advances the shared current point after all boxes have moved. For example, from (10,10) a
      // step to (15,12) moves each box by (5,2), and a following step to (20,12) moves them by
      // (5,0).
      moveData.setCurrentPoint(endScreenPoint);
    }
  }

  public boolean isSingleResizableEditObject() {
    return getDisplayBoxCount() == 1 && editingDisplayBoxes[0].isResizeable();
  }

  public EditHandleType getEditHandleTypeAt(Point point) {
    if (editingDisplayBoxes == null) {
      return EditHandleType.OUTSIDE;
    }
    // A single resizable object reports every handle type its handle box knows. With several
    // objects, only INSIDE on any box or OUTSIDE is reported, so they can only be moved.
    if (isSingleResizableEditObject()) {
      return new EditingHandleBox(getDisplayBox(0)).getHandleType(point);
    }
    for (int i = 0; i < editingDisplayBoxes.length; i++) {
      EditHandleType handleType = createEditHandleBox(i).getHandleType(point);
      if (handleType == EditHandleType.INSIDE) {
        return EditHandleType.INSIDE;
      }
    }
    return EditHandleType.OUTSIDE;
  }

  public EditingHandleBox createEditHandleBox(int index) {
    return new EditingHandleBox(getDisplayBox(index));
  }

  public boolean isEmpty() {
    return editingDisplayBoxes.length == 0;
  }
}
