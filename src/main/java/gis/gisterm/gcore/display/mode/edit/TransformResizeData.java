/*
 * Computes the box that results from dragging one edit handle, measured against the box and start
 * point fixed when the drag began.
 */
package gis.gisterm.gcore.display.mode.edit;

import de.gallanix.smartgraphics.handle.EditHandleType;

import gis.gisterm.gcore.DisplayBox;

import java.awt.Dimension;
import java.awt.Point;

import net.gallanix.commons.core.util.Ensure;

public class TransformResizeData {

  private final EditHandleType handleType;
  private final Point startPoint;
  private final DisplayBox originalBox;

  public TransformResizeData(EditHandleType handleType, Point startPoint, DisplayBox originalBox) {
    Ensure.ensureArgumentNotNull(handleType);
    Ensure.ensureArgumentNotNull(startPoint);
    Ensure.ensureArgumentNotNull(originalBox);
    this.handleType = handleType;
    this.startPoint = startPoint;
    this.originalBox = originalBox;
  }

  /**
   * Each call starts again from the original box, not from the previous result, so repeated drag
   * events do not compound. The handle type chooses the calculator rule through accept. Both
   * dimensions of the size argument are Integer.MAX_VALUE.
   */
  public DisplayBox resizeTo(Point point) {
    FreeHandleBoundsCalculator calculator = new FreeHandleBoundsCalculator(
        originalBox,
        new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE),
        startPoint,
        point);
    handleType.accept(calculator);
    return new DisplayBox(calculator.getNewBounds());
  }
}
