/*
 * Names the three basic shape kinds, point, line and polygon, and lets an IBaseGeometryTypeVisitor
 * act on one: each constant's accept calls the single matching visitor method and passes itself as
 * the argument.
 */
package de.gallanix.gis.core.geometry;

public enum BaseGeometryType {

  POINT() {
    @Override
    public void accept(
              final IBaseGeometryTypeVisitor visitor) {
      visitor.visitPoint(this);
    }
  },
  LINE() {
    @Override
    public void accept(
              final IBaseGeometryTypeVisitor visitor) {
      visitor.visitLine(this);
    }
  },
  POLYGON() {
    @Override
    public void accept(
              final IBaseGeometryTypeVisitor visitor) {
      visitor.visitPolygon(this);
    }
  };

  public abstract void accept(
                    IBaseGeometryTypeVisitor visitor);


}
