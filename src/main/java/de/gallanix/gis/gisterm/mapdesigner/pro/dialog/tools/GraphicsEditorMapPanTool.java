/*
 * Pans the map shown in a map element when the user drags inside it. A press inside a map element
 * stores the start point and the element. A drag shows the element's outline shifted by the mouse
 * offset as an XOR rectangle. On release the start and end points are converted to world points,
 * the current world box is moved by their difference, and the map zooms to it. Cancelling clears
 * the outline and state.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.tools;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.util.WorldBoxUtilities;
import de.gallanix.lib.basics.measure.PhysicalArea;
import de.gallanix.smartgraphics.util.xor.XorOptions;
import de.gallanix.smartgraphics.view.tool.GraphicsEditorMouseEvent;
import de.gallanix.smartgraphics.view.tool.IGraphicsEditorContext;

import gis.gisterm.gcore.display.util.RectangleXorGraphicsObject;

import java.awt.Point;

import net.gallanix.commons.swing.geometry.SmartRectangle;
import net.gallanix.commons.swing.mousecursor.CursorId;

public class GraphicsEditorMapPanTool extends AbstractMapGraphicsEditorTool {

  /**
   * Set together on press and cleared together; a non-null pair means a pan is in progress.
   */
  private Point startAwtPoint;
  private IMapEditorGraphicsObject mapGraphicsObject;

  @Override
  public final void editCanceled(IGraphicsEditorContext editorContext) {
    stopDraggingRectangle(editorContext);
  }

  @Override
  public void mouseMoved(GraphicsEditorMouseEvent mouseEvent, IGraphicsEditorContext editorContext) {
    // The open-hand cursor signals that a pan can start at this position.
    CursorId cursorId = isInMapElement(mouseEvent, editorContext)
        ? CursorId.HAND_OPENED
        : CursorId.DEFAULT;
    editorContext.getCurrentMouseCursorModel().setValue(cursorId);
  }

  private boolean isDraggingStarted() {
    return startAwtPoint != null && mapGraphicsObject != null;
  }

  @Override
  public void mousePressed(GraphicsEditorMouseEvent mouseEvent, IGraphicsEditorContext editorContext) {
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
    PhysicalArea originalArea = mapGraphicsObject.getGraphicsElementArea();
    SmartRectangle originalScreenRectangle = editorContext.getGraphicsObjectFinder().getScreenRectangle(
        originalArea);
    // Only the screen outline moves during the drag; the map itself is not changed until release.
    SmartRectangle translatedRectangle = originalScreenRectangle.createTranslated(
        endAwtPoint.x - startAwtPoint.x,
        endAwtPoint.y - startAwtPoint.y);
    editorContext.getXorContainer().setXorGraphicsObject(
        new RectangleXorGraphicsObject(translatedRectangle, XorOptions.DEFAULT));
  }

  @Override
  public final void mouseReleased(GraphicsEditorMouseEvent mouseEvent, IGraphicsEditorContext editorContext) {
    if (!isDraggingStarted()) {
      return;
    }

    Point endAwtPoint = mouseEvent.getTransformedPoint();

    // Both points are converted with the world box from before the pan, so they share one
    // coordinate frame.
    com.vividsolutions.jts.geom.Point startWorldPoint = getWorldPoint(editorContext, mapGraphicsObject, startAwtPoint);
    com.vividsolutions.jts.geom.Point endWorldPoint = getWorldPoint(editorContext, mapGraphicsObject, endAwtPoint);
    // The offset is start minus end, so the box moves against the mouse and the content follows
    // the pointer; a drag from world x 100 to x 130 gives translateX -30.
    double translateX = -endWorldPoint.getX() + startWorldPoint.getX();
    double translateY = -endWorldPoint.getY() + startWorldPoint.getY();

    // Kept in a local because stopDraggingRectangle nulls the field.
    IMapEditorGraphicsObject map = mapGraphicsObject;
    stopDraggingRectangle(editorContext);

    IWorldBox currentWorldBox = map.getCurrentWorldBox();
    IWorldBox newWorldBox = WorldBoxUtilities.createTranslated(currentWorldBox, translateX,
        translateY);
    // The map changes only here, once per completed drag, not on each intermediate mouse move.
    map.zoomTo(newWorldBox);
  }

  private final void stopDraggingRectangle(IGraphicsEditorContext editorContext) {
    editorContext.getXorContainer().setXorGraphicsObject(null);
    startAwtPoint = null;
    mapGraphicsObject = null;
  }
}
