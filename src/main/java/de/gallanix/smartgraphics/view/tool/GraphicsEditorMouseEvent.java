package de.gallanix.smartgraphics.view.tool;

import java.awt.Point;
import java.awt.event.MouseEvent;

/**
 * A mouse event of a graphics editor, with the point transformed into the coordinates of the
 * document view (scroll offset removed).
 */
public class GraphicsEditorMouseEvent {

  private final MouseEvent mouseEvent;

  private final Point transformedPoint;

  public GraphicsEditorMouseEvent(MouseEvent mouseEvent, Point transformedPoint) {
    this.mouseEvent = mouseEvent;
    this.transformedPoint = new Point(transformedPoint);
  }

  public MouseEvent getMouseEvent() {
    return mouseEvent;
  }

  public Point getTransformedPoint() {
    return new Point(transformedPoint);
  }
}
