package de.gallanix.smartgraphics.handle;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * The edit box of a graphics object on screen with a small square handle on each corner and edge
 * midpoint.
 */
public class EditingHandleBox {

  /** edge length of a handle in pixels */
  public static final int HANDLE_SIZE = 7;

  private final Rectangle box;

  private final EditHandleType[] handles;

  public EditingHandleBox(Rectangle box) {
    this(box, EditHandleType.RESIZE_HANDLES);
  }

  /**
   * @param handles the resize handles that can be hit
   */
  public EditingHandleBox(Rectangle box, EditHandleType[] handles) {
    this.box = new Rectangle(box);
    this.handles = handles.clone();
  }

  public Rectangle getBox() {
    return new Rectangle(box);
  }

  /**
   * The square of a resize handle, centered on its point of the box.
   */
  public Rectangle getHandleRectangle(EditHandleType type) {
    int x = box.x + (int) Math.round(type.getXFactor() * box.width);
    int y = box.y + (int) Math.round(type.getYFactor() * box.height);
    return new Rectangle(x - HANDLE_SIZE / 2, y - HANDLE_SIZE / 2, HANDLE_SIZE, HANDLE_SIZE);
  }

  /**
   * Handles are hit before the inside of the box.
   */
  public EditHandleType getHandleType(Point point) {
    for (EditHandleType handle : handles) {
      if (getHandleRectangle(handle).contains(point)) {
        return handle;
      }
    }
    return box.contains(point) ? EditHandleType.INSIDE : EditHandleType.OUTSIDE;
  }
}
