/*
 * Five dash patterns with keys 0 to 4 that are used for storage. accept calls the matching
 * ILineStyleVisitor method, which is how LineStrokeFactory picks a dash array without a switch.
 * getByKey turns a stored key back into its constant.
 */
package de.gallanix.gis.gisterm.gfx.common.line;

/**
 * Dash pattern of a line. The integer key is what legends, graphics contexts and databases store.
 */
public enum LineStyle {

  SOLID(0) {
    @Override
    public void accept(ILineStyleVisitor visitor) {
      visitor.visitSolid(this);
    }
  },
  DASH(1) {
    @Override
    public void accept(ILineStyleVisitor visitor) {
      visitor.visitDash(this);
    }
  },
  DOT(2) {
    @Override
    public void accept(ILineStyleVisitor visitor) {
      visitor.visitDot(this);
    }
  },
  DASH_DOT(3) {
    @Override
    public void accept(ILineStyleVisitor visitor) {
      visitor.visitDashDot(this);
    }
  },
  DASH_DOT_DOT(4) {
    @Override
    public void accept(ILineStyleVisitor visitor) {
      visitor.visitDashDotDot(this);
    }
  };

  private final int key;

  private LineStyle(int key) {
    this.key = key;
  }

  public int getKey() {
    return key;
  }

  public abstract void accept(ILineStyleVisitor visitor);

  /**
   * Throws IllegalArgumentException for an unknown key.
   */
  public static LineStyle getByKey(int key) {
    // Linear scan in declaration order, for example key 3 returns DASH_DOT, while key 5 reaches
    // the exception.
    for (LineStyle style : values()) {
      if (style.key == key) {
        return style;
      }
    }
    throw new IllegalArgumentException("Unknown line style key: " + key); //$NON-NLS-1$
  }
}
