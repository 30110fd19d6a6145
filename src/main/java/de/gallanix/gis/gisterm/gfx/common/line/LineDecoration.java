package de.gallanix.gis.gisterm.gfx.common.line;

/**
 * What is drawn at the start or end of a line. The integer key is the stored value.
 */
public enum LineDecoration {

  NONE(0) {
    @Override
    public void accept(ILineDecorationVisitor visitor) {
      visitor.visitNone(this);
    }
  },
  ARROW(1) {
    @Override
    public void accept(ILineDecorationVisitor visitor) {
      visitor.visitArrow(this);
    }
  };

  private final int key;

  private LineDecoration(int key) {
    this.key = key;
  }

  public int getKey() {
    return key;
  }

  public abstract void accept(ILineDecorationVisitor visitor);

  /**
   * Throws IllegalArgumentException for an unknown key.
   */
  public static LineDecoration getByKey(int key) {
    for (LineDecoration decoration : values()) {
      if (decoration.key == key) {
        return decoration;
      }
    }
    throw new IllegalArgumentException("Unknown line decoration key: " + key); //$NON-NLS-1$
  }
}
