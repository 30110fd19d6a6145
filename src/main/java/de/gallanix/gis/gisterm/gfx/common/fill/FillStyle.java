/*
 * Fixed set of eleven fill patterns, each carrying an integer key from 0 to 10 for storage. Each
 * pattern also has a visitor hook, so callers can branch per pattern without a switch. getByKey
 * maps a stored key back to its constant, getAll returns every pattern, and
 * getAllWithoutTransparent returns the ten that actually paint something.
 */
package de.gallanix.gis.gisterm.gfx.common.fill;

import java.util.ArrayList;
import java.util.List;

/**
 * Fill pattern of a surface. The integer key is what legends, graphics contexts and databases store.
 */
public enum FillStyle {

  /**
   * Every constant overrides accept to call exactly its own visitor method, so a new constant
   * needs its own accept and usually a new method in IFillStyleVisitor.
   */
  SOLID(0) {
    @Override
    public void accept(IFillStyleVisitor visitor) {
      visitor.visitSolid(this);
    }
  },
  TRANSPARENT(1) {
    @Override
    public void accept(IFillStyleVisitor visitor) {
      visitor.visitTransparent(this);
    }
  },
  HORIZONTAL(2) {
    @Override
    public void accept(IFillStyleVisitor visitor) {
      visitor.visitHorizontal(this);
    }
  },
  VERTICAL(3) {
    @Override
    public void accept(IFillStyleVisitor visitor) {
      visitor.visitVertical(this);
    }
  },
  DIAGONAL_UP(4) {
    @Override
    public void accept(IFillStyleVisitor visitor) {
      visitor.visitDiagonalUp(this);
    }
  },
  DIAGONAL_DOWN(5) {
    @Override
    public void accept(IFillStyleVisitor visitor) {
      visitor.visitDiagonalDown(this);
    }
  },
  CROSS(6) {
    @Override
    public void accept(IFillStyleVisitor visitor) {
      visitor.visitCross(this);
    }
  },
  DIAGONAL_CROSS(7) {
    @Override
    public void accept(IFillStyleVisitor visitor) {
      visitor.visitDiagonalCross(this);
    }
  },
  LIGHT_GRAY(8) {
    @Override
    public void accept(IFillStyleVisitor visitor) {
      visitor.visitLightGray(this);
    }
  },
  GRAY(9) {
    @Override
    public void accept(IFillStyleVisitor visitor) {
      visitor.visitGray(this);
    }
  },
  DARK_GRAY(10) {
    @Override
    public void accept(IFillStyleVisitor visitor) {
      visitor.visitDarkGray(this);
    }
  };

  /**
   * The keys are distinct as declared; getByKey returns the first constant whose key matches, so a
   * duplicate key would make the later constant unreachable.
   */
  private final int key;

  private FillStyle(int key) {
    this.key = key;
  }

  public int getKey() {
    return key;
  }

  public abstract void accept(IFillStyleVisitor visitor);

  /**
   * Throws IllegalArgumentException for an unknown key.
   */
  public static FillStyle getByKey(int key) {
    // Linear scan in declaration order, for example key 4 returns DIAGONAL_UP, while key 11 or -1
    // falls through to the exception.
    for (FillStyle style : values()) {
      if (style.key == key) {
        return style;
      }
    }
    throw new IllegalArgumentException("Unknown fill style key: " + key); //$NON-NLS-1$
  }

  public static FillStyle[] getAll() {
    // values() hands out a new array on each call, so a caller can change the result without
    // touching the enum.
    return values();
  }

  /**
   * Keeps declaration order and leaves out only TRANSPARENT, giving ten styles that start with
   * SOLID and end with DARK_GRAY.
   */
  public static FillStyle[] getAllWithoutTransparent() {
    List<FillStyle> styles = new ArrayList<FillStyle>();
    for (FillStyle style : values()) {
      if (style != TRANSPARENT) {
        styles.add(style);
      }
    }
    return styles.toArray(new FillStyle[styles.size()]);
  }
}
