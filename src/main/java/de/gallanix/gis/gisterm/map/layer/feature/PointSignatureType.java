package de.gallanix.gis.gisterm.map.layer.feature;

import java.util.ArrayList;
import java.util.List;

/**
 * Shape of a point signature. The integer key is what legends, graphics contexts and databases
 * store.
 */
public enum PointSignatureType {

  CIRCLE(0) {
    @Override
    public void accept(IPointSignatureTypeVisitor visitor) {
      visitor.visitCircle(this);
    }
  },
  SQUARE(1) {
    @Override
    public void accept(IPointSignatureTypeVisitor visitor) {
      visitor.visitSquare(this);
    }
  },
  TRIANGLE(2) {
    @Override
    public void accept(IPointSignatureTypeVisitor visitor) {
      visitor.visitTriangle(this);
    }
  },
  CHARACTER(3) {
    @Override
    public void accept(IPointSignatureTypeVisitor visitor) {
      visitor.visitCharacter(this);
    }
  },
  IMAGE(4) {
    @Override
    public void accept(IPointSignatureTypeVisitor visitor) {
      visitor.visitImage(this);
    }
  },
  DIAMOND(5) {
    @Override
    public void accept(IPointSignatureTypeVisitor visitor) {
      visitor.visitDiamond(this);
    }
  };

  private final int key;

  private PointSignatureType(int key) {
    this.key = key;
  }

  public int getKey() {
    return key;
  }

  public abstract void accept(IPointSignatureTypeVisitor visitor);

  /**
   * Throws IllegalArgumentException for an unknown key.
   */
  public static PointSignatureType getByKey(int key) {
    for (PointSignatureType type : values()) {
      if (type.key == key) {
        return type;
      }
    }
    throw new IllegalArgumentException("Unknown point signature key: " + key); //$NON-NLS-1$
  }

  /**
   * The types drawn without an image file, for choosers that offer no file selection.
   */
  public static PointSignatureType[] getAllWithoutImage() {
    List<PointSignatureType> types = new ArrayList<PointSignatureType>();
    for (PointSignatureType type : values()) {
      if (type != IMAGE) {
        types.add(type);
      }
    }
    return types.toArray(new PointSignatureType[types.size()]);
  }
}
