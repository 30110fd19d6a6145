/*
 * Tracks one drag gesture. startEditing picks the handle under the press point and prepares resize
 * or move data, doEditChange forwards each drag point to the collection, commitEditChanges applies
 * the result to the objects, and stopEditing resets. A non-null handle type marks an edit in
 * progress. If the press hits no handle, the state stays cleared.
 */
package gis.gisterm.gcore.display.mode.edit;

import de.gallanix.smartgraphics.handle.EditHandleType;
import de.gallanix.smartgraphics.handle.EditingHandleBox;

import gis.gisterm.gcore.DeviceTransformation;

import java.awt.Point;

public class EditingProgress {

  private final EditingDisplayBoxCollection displayBoxCollection;
  private EditHandleType currentTransformHandleType;
  private TransformResizeData resizeData;
  private TransformMoveData moveData;

  public EditingProgress(EditingDisplayBoxCollection displayBoxCollection) {
    this.displayBoxCollection = displayBoxCollection;
  }

  public boolean isEditingInProgress() {
    return currentTransformHandleType != null;
  }

  public void commitEditChanges(DeviceTransformation deviceTransformation) {
    displayBoxCollection.commitEditChanges(currentTransformHandleType, deviceTransformation);
  }

  public void stopEditing() {
    currentTransformHandleType = null;
    resizeData = null;
    moveData = null;
  }

  public void doEditChange(Point screenPoint) {
    displayBoxCollection.doEditChange(currentTransformHandleType, resizeData, moveData, screenPoint);
  }
  
  public void startEditing(Point screenPoint) {
    // Clears the previous gesture first, so no leftover resize or move data mixes into this one.
    stopEditing();
    if (displayBoxCollection.isSingleResizableEditObject()) {
      EditingHandleBox box = displayBoxCollection.createEditHandleBox(0);
      EditHandleType handle = box.getHandleType(screenPoint);
      // Only a resize handle is taken here. A press inside the box falls through to the move loop
      // below.
      if (handle.isResize()) {
        currentTransformHandleType = handle;
        resizeData = new TransformResizeData(handle, screenPoint, displayBoxCollection.getDisplayBox(0));
        return;
      }
    }
    // The first box whose handle box reports INSIDE starts a move of all boxes.
    for (int i = 0; i < displayBoxCollection.getDisplayBoxCount(); i++) {
      EditingHandleBox box = displayBoxCollection.createEditHandleBox(i);
      EditHandleType handle = box.getHandleType(screenPoint);
      if (handle == EditHandleType.INSIDE) {
        currentTransformHandleType = handle;
        moveData = new TransformMoveData(screenPoint);
        return;
      }
    }
  }
}
