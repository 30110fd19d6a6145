/*
 * Each of the five kinds sends accept to its own visitor method, so callers branch on the kind
 * without a switch; since accept is abstract, a new constant will not compile until it overrides
 * it.
 */
package de.gallanix.gis.gisterm.map.layer.sketch.properties;

/**
 * The kind of a sketch graphics properties object.
 */
public enum SketchGraphicsPropertiesType {

  TEXT {
    @Override
    public void accept(ISketchGraphicsPropertiesTypeVisitor visitor) {
      visitor.visitTextType();
    }
  },
  LINE {
    @Override
    public void accept(ISketchGraphicsPropertiesTypeVisitor visitor) {
      visitor.visitLineType();
    }
  },
  SURFACE {
    @Override
    public void accept(ISketchGraphicsPropertiesTypeVisitor visitor) {
      visitor.visitSurfaceType();
    }
  },
  POINT {
    @Override
    public void accept(ISketchGraphicsPropertiesTypeVisitor visitor) {
      visitor.visitPointType();
    }
  },
  IMAGE {
    @Override
    public void accept(ISketchGraphicsPropertiesTypeVisitor visitor) {
      visitor.visitImageType();
    }
  };

  /**
   * The visitor methods get no argument, so a visitor learns the kind only from which method is
   * called.
   */
  public abstract void accept(ISketchGraphicsPropertiesTypeVisitor visitor);
}
