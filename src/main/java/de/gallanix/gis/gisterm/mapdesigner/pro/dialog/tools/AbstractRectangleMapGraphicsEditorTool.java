/*
 * Drives a drag-a-rectangle gesture inside a map element and hands the result to subclasses. A
 * press inside a map element records the start point and the element. A drag draws an XOR
 * rectangle from the start to the current point. On release the drag state is cleared, and the
 * tool calls performPointOperation with the world position of the rectangle's centre if the
 * rectangle counts as a point, or performRectangleOperation with its world box otherwise.
 * Cancelling clears the outline and state, and mouse moves only set the cursor.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.tools;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.smartgraphics.util.xor.XorOptions;
import de.gallanix.smartgraphics.view.tool.GraphicsEditorMouseEvent;
import de.gallanix.smartgraphics.view.tool.IGraphicsEditorContext;

import gis.gisterm.gcore.DisplayBox;
import gis.gisterm.gcore.display.algorithm.MapMouseToolUtilities;
import gis.gisterm.gcore.display.util.RectangleXorGraphicsObject;

import java.awt.Point;

import net.gallanix.commons.swing.geometry.SmartRectangle;
import net.gallanix.commons.swing.mousecursor.CursorId;

public abstract class AbstractRectangleMapGraphicsEditorTool extends AbstractMapGraphicsEditorTool {

  /**
   * Both fields are set together on press and cleared together; a non-null pair means a drag is in
   * progress.
   */
  private Point startAwtPoint;
  private IMapEditorGraphicsObject mapGraphicsObject;

  @Override
  public final void editCanceled(IGraphicsEditorContext editorContext) {
    stopDraggingRectangle(editorContext);
  }

  @Override
  public final void mousePressed(GraphicsEditorMouseEvent mouseEvent, IGraphicsEditorContext editorContext) {
    // A press outside every map element starts no drag, so the following drag and release events
    // are ignored.
    if (!isInMapElement(mouseEvent, editorContext)) {
      return;
    }
    mapGraphicsObject = getMapReportElementAt(mouseEvent, editorContext);
    startAwtPoint = mouseEvent.getTransformedPoint();
  }

  @Override
  public final void mouseDragged(GraphicsEditorMouseEvent mouseEvent, IGraphicsEditorContext editorContext) {
    if (!isDraggingStarted()) {
      return;
    }

    Point endAwtPoint = mouseEvent.getTransformedPoint();
    // Each drag event replaces the previous XOR outline with one spanning the start point and the
    // current point.
    SmartRectangle smartDisplayRectangle = DisplayBox.createFromCorners(startAwtPoint, endAwtPoint);
    editorContext.getXorContainer().setXorGraphicsObject(
        new RectangleXorGraphicsObject(smartDisplayRectangle, XorOptions.DEFAULT));
  }

  private boolean isDraggingStarted() {
    return startAwtPoint != null && mapGraphicsObject != null;
  }

  @Override
  public final void mouseMoved(GraphicsEditorMouseEvent mouseEvent, IGraphicsEditorContext editorContext) {
    // The subclass's active cursor is shown only over a map element.
    CursorId cursorId = isInMapElement(mouseEvent, editorContext)
        ? getActiveCursorid()
        : CursorId.DEFAULT;
    editorContext.getCurrentMouseCursorModel().setValue(cursorId);
  }

  protected abstract CursorId getActiveCursorid();

  @Override
  public final void mouseReleased(GraphicsEditorMouseEvent mouseEvent, IGraphicsEditorContext editorContext) {
    if (!isDraggingStarted()) {
      return;
    }

    Point endAwtPoint = mouseEvent.getTransformedPoint();
    SmartRectangle smartDisplayRectangle = DisplayBox.createFromCorners(startAwtPoint, endAwtPoint);
    // Kept in a local because stopDraggingRectangle nulls the field before the operation runs.
    IMapEditorGraphicsObject map = mapGraphicsObject;
    // Clearing first removes the XOR outline and resets the drag state before the subclass
    // operation runs, whatever that operation does.
    stopDraggingRectangle(editorContext);

    // Rectangles that MapMouseToolUtilities treats as a point are reduced to their centre and
    // handled as a point operation.
    if (MapMouseToolUtilities.isPointRectangle(smartDisplayRectangle)) {
      com.vividsolutions.jts.geom.Point center = getWorldPoint(editorContext, map, smartDisplayRectangle.getCenter());
      performPointOperation(editorContext, map, center);

    } else {
      IWorldBox selectedWorldBox = getWorldBox(editorContext, map, smartDisplayRectangle);
      performRectangleOperation(editorContext, map, selectedWorldBox);
    }
  }

  protected abstract void performPointOperation(IGraphicsEditorContext editorContext, IMapEditorGraphicsObject map,
      com.vividsolutions.jts.geom.Point point);

  protected abstract void performRectangleOperation(IGraphicsEditorContext editorContext, IMapEditorGraphicsObject map,
      IWorldBox worldBox);

  private final void stopDraggingRectangle(IGraphicsEditorContext editorContext) {
    // Setting null removes the XOR outline from the editor.
    editorContext.getXorContainer().setXorGraphicsObject(null);
    startAwtPoint = null;
    mapGraphicsObject = null;
  }
}
