package de.gallanix.smartgraphics.model.objects.resize;

import de.gallanix.smartgraphics.handle.EditHandleType;

/**
 * How the user may resize a graphics object: which handles resize it (supported) and which are
 * only shown (transparent).
 */
public enum ResizeType {

  /** all eight handles resize */
  FREE(EditHandleType.RESIZE_HANDLES, new EditHandleType[0]),

  /** fixed size: all handles shown, none resizes */
  NONE(new EditHandleType[0], EditHandleType.RESIZE_HANDLES),

  /** the width takes all available room; only the height can be changed */
  GREEDY_WIDTH(new EditHandleType[] {EditHandleType.NORTH, EditHandleType.SOUTH},
      new EditHandleType[] {EditHandleType.NORTH_EAST, EditHandleType.EAST,
          EditHandleType.SOUTH_EAST, EditHandleType.SOUTH_WEST, EditHandleType.WEST,
          EditHandleType.NORTH_WEST});

  private final EditHandleType[] supportedHandles;

  private final EditHandleType[] transparentHandles;

  private ResizeType(EditHandleType[] supportedHandles, EditHandleType[] transparentHandles) {
    this.supportedHandles = supportedHandles;
    this.transparentHandles = transparentHandles;
  }

  public EditHandleType[] getSupportedHandles() {
    return supportedHandles.clone();
  }

  public EditHandleType[] getTransparentHandles() {
    return transparentHandles.clone();
  }
}
