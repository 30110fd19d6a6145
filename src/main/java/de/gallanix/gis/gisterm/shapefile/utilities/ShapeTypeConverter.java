/*
 * Maps each shapefile ShapeType to a coarser GeometryType by double dispatch. shapeType.accept
 * calls back into a visit method of an anonymous visitor, which writes the result into an
 * ObjectHolder that the method then reads. Z and M variants collapse to their plain counterparts,
 * and multipoints count as points. Null shapes and multipatches yield NONE.
 */
package de.gallanix.gis.gisterm.shapefile.utilities;

import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.gisterm.shapefile.IShapeTypeVisitor;
import de.gallanix.gis.gisterm.shapefile.ShapeType;
import de.gallanix.lib.basics.holder.ObjectHolder;

public class ShapeTypeConverter {

  public static GeometryType getGeometryType(ShapeType shapeType) {
    // The holder is final and local so the anonymous class can write to it; a plain local
    // GeometryType variable could not be assigned from inside the visitor.
    final ObjectHolder<GeometryType> geometryTypeHolder = new ObjectHolder<GeometryType>(GeometryType.class);
    IShapeTypeVisitor<RuntimeException> visitor = new IShapeTypeVisitor<RuntimeException>() {

      @Override
      public void visitNullShape(ShapeType shapeType) {
        geometryTypeHolder.setValue(GeometryType.NONE);
      }
      @Override
      public void visitPoint(ShapeType shapeType) {
        geometryTypeHolder.setValue(GeometryType.POINT);
      }
      @Override
      public void visitPolyLine(ShapeType shapeType) {
        geometryTypeHolder.setValue(GeometryType.LINE);
      }
      @Override
      public void visitPolygon(ShapeType shapeType) {
        geometryTypeHolder.setValue(GeometryType.POLYGON);
      }
      @Override
      public void visitMultiPoint(ShapeType shapeType) {
        geometryTypeHolder.setValue(GeometryType.POINT);
      }
      @Override
      public void visitPointZ(ShapeType shapeType) {
        geometryTypeHolder.setValue(GeometryType.POINT);
      }
      @Override
      public void visitPolyLineZ(ShapeType shapeType) {
        geometryTypeHolder.setValue(GeometryType.LINE);
      }
      @Override
      public void visitPolygonZ(ShapeType shapeType) {
        geometryTypeHolder.setValue(GeometryType.POLYGON);
      }
      @Override
      public void visitMultiPointZ(ShapeType shapeType) {
        geometryTypeHolder.setValue(GeometryType.POINT);
      }
      @Override
      public void visitPointM(ShapeType shapeType) {
        geometryTypeHolder.setValue(GeometryType.POINT);
      }
      @Override
      public void visitPolyLineM(ShapeType shapeType) {
        geometryTypeHolder.setValue(GeometryType.LINE);
      }
      @Override
      public void visitPolygonM(ShapeType shapeType) {
        geometryTypeHolder.setValue(GeometryType.POLYGON);
      }
      @Override
      public void visitMultiPointM(ShapeType shapeType) {
        geometryTypeHolder.setValue(GeometryType.POINT);
      }
      @Override
      public void visitMultiPatch(ShapeType shapeType) {
        geometryTypeHolder.setValue(GeometryType.NONE);
      }
    };
    shapeType.accept(visitor);
    return geometryTypeHolder.getValue();
  }
}
