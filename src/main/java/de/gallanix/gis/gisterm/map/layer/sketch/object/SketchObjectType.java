/*
 * Lists the kinds of sketch object and maps each one to a lowercase key for files, and getByName
 * turns a stored key back into a constant. Each constant overrides accept to call its own method
 * on ISketchObjectTypeVisitor, so callers can branch on the kind without a switch. A new constant
 * therefore needs a new visitor method as well.
 */
package de.gallanix.gis.gisterm.map.layer.sketch.object;

/**
 * Kind of a sketch object. The name is the value stored in sketch layer and palette files.
 */
public enum SketchObjectType {

  POINT("point") {
    @Override
    public void accept(ISketchObjectTypeVisitor visitor) {
      visitor.visitPoint(this);
    }
  },
  LINE("line") {
    @Override
    public void accept(ISketchObjectTypeVisitor visitor) {
      visitor.visitLine(this);
    }
  },
  POLYLINE("polyline") {
    @Override
    public void accept(ISketchObjectTypeVisitor visitor) {
      visitor.visitPolyline(this);
    }
  },
  POLYGON("polygon") {
    @Override
    public void accept(ISketchObjectTypeVisitor visitor) {
      visitor.visitPolygon(this);
    }
  },
  RECTANGLE("rectangle") {
    @Override
    public void accept(ISketchObjectTypeVisitor visitor) {
      visitor.visitRectangle(this);
    }
  },
  OVAL("oval") {
    @Override
    public void accept(ISketchObjectTypeVisitor visitor) {
      visitor.visitOval(this);
    }
  },
  TEXT("text") {
    @Override
    public void accept(ISketchObjectTypeVisitor visitor) {
      visitor.visitText(this);
    }
  },
  IMAGE("image") {
    @Override
    public void accept(ISketchObjectTypeVisitor visitor) {
      visitor.visitImage(this);
    }
  };

  /**
   * The stored key differs from Enum.name(): POLYLINE.name() is "POLYLINE" while getName() returns
   * "polyline".
   */
  private final String name;

  private SketchObjectType(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public abstract void accept(ISketchObjectTypeVisitor visitor);

  /**
   * Throws IllegalArgumentException for an unknown name.
   */
  public static SketchObjectType getByName(String name) {
    for (SketchObjectType type : values()) {
      // Keys are unique, so at most one constant matches; a null name matches none and ends in the
      // exception, because equals(null) is false.
      if (type.name.equals(name)) {
        return type;
      }
    }
    throw new IllegalArgumentException("Unknown sketch object type: " + name); //$NON-NLS-1$
  }
}
