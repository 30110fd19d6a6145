package de.gallanix.smartgraphics.handle;

import net.gallanix.commons.swing.mousecursor.CursorId;

/**
 * Where a point lies relative to the edit box of a graphics object: outside, inside (moves the
 * object) or on one of the eight resize handles. The handle factors give the handle's position on
 * the box, 0 for the left or top edge, 1 for the right or bottom edge.
 */
public enum EditHandleType {

  OUTSIDE(-1, -1) {
    @Override
    public void accept(IEditHandleTypeVisitor visitor) {
      visitor.visitOutside(this);
    }
  },
  INSIDE(-1, -1) {
    @Override
    public void accept(IEditHandleTypeVisitor visitor) {
      visitor.visitInside(this);
    }
  },
  NORTH(0.5, 0) {
    @Override
    public void accept(IEditHandleTypeVisitor visitor) {
      visitor.visitNorth(this);
    }
  },
  NORTH_EAST(1, 0) {
    @Override
    public void accept(IEditHandleTypeVisitor visitor) {
      visitor.visitNorthEast(this);
    }
  },
  EAST(1, 0.5) {
    @Override
    public void accept(IEditHandleTypeVisitor visitor) {
      visitor.visitEast(this);
    }
  },
  SOUTH_EAST(1, 1) {
    @Override
    public void accept(IEditHandleTypeVisitor visitor) {
      visitor.visitSouthEast(this);
    }
  },
  SOUTH(0.5, 1) {
    @Override
    public void accept(IEditHandleTypeVisitor visitor) {
      visitor.visitSouth(this);
    }
  },
  SOUTH_WEST(0, 1) {
    @Override
    public void accept(IEditHandleTypeVisitor visitor) {
      visitor.visitSouthWest(this);
    }
  },
  WEST(0, 0.5) {
    @Override
    public void accept(IEditHandleTypeVisitor visitor) {
      visitor.visitWest(this);
    }
  },
  NORTH_WEST(0, 0) {
    @Override
    public void accept(IEditHandleTypeVisitor visitor) {
      visitor.visitNorthWest(this);
    }
  };

  /** the eight resize handles */
  public static final EditHandleType[] RESIZE_HANDLES = {
      NORTH, NORTH_EAST, EAST, SOUTH_EAST, SOUTH, SOUTH_WEST, WEST, NORTH_WEST };

  private final double xFactor;

  private final double yFactor;

  private EditHandleType(double xFactor, double yFactor) {
    this.xFactor = xFactor;
    this.yFactor = yFactor;
  }

  public abstract void accept(IEditHandleTypeVisitor visitor);

  /**
   * @return true for the eight handles that resize an object
   */
  public boolean isResize() {
    return xFactor >= 0;
  }

  double getXFactor() {
    return xFactor;
  }

  double getYFactor() {
    return yFactor;
  }

  /**
   * The cursor shown over this handle: default outside, move inside, a pointing cursor on resize
   * handles.
   */
  public CursorId getMouseCursor() {
    if (this == OUTSIDE) {
      return CursorId.DEFAULT;
    }
    return this == INSIDE ? CursorId.MOVE : CursorId.CROSSHAIR_SELECTION;
  }
}
