/*
 * Maps a shape type to a new converter by visiting the type: Point, PolyLine, PolyLineM, Polygon
 * and MultiPoint each get a fresh converter instance per call. The other nine visited types throw
 * UnsupportedOperationException instead of returning. An anonymous class cannot assign a local
 * variable, so the visitor stores its choice in an ObjectHolder, which is read after accept
 * returns.
 */
package de.gallanix.gis.gisterm.shapefile.converter;

import de.gallanix.gis.gisterm.shapefile.IShapeTypeVisitor;
import de.gallanix.gis.gisterm.shapefile.ShapeType;
import de.gallanix.lib.basics.holder.ObjectHolder;

public class ShapeGeometryConverterFactory {

  public static IShapeGeometryConverter createConverter(ShapeType shapeType) {
    final ObjectHolder<IShapeGeometryConverter> holder = new ObjectHolder<IShapeGeometryConverter>(IShapeGeometryConverter.class);
    // The visitor's exception type is RuntimeException, so this call adds no checked exception to
    // createConverter.
    shapeType.accept(new IShapeTypeVisitor<RuntimeException>() {
      @Override
      public void visitNullShape(ShapeType type) {
        // A null shape fails here with an unchecked exception instead of producing a converter.
        throw new UnsupportedOperationException("Not yet implemented");
      }

      @Override
      public void visitPoint(ShapeType type) {
        holder.setValue(new PointShapeGeometryConverter());
      }

      @Override
      public void visitPointM(ShapeType type) {
        throw new UnsupportedOperationException("Not yet implemented");

      }

      @Override
      public void visitPointZ(ShapeType type) {
        throw new UnsupportedOperationException("Not yet implemented");
      }

      @Override
      public void visitPolyLine(ShapeType type) {
        holder.setValue(new PolyLineShapeGeometryConverter());
      }

      @Override
      public void visitPolyLineM(ShapeType type) {
        // PolyLineM gets its own converter, while PolyLineZ below does not.
        holder.setValue(new PolyLineMShapeGeometryConverter());
      }

      @Override
      public void visitPolyLineZ(ShapeType type) {
        throw new UnsupportedOperationException("Not yet implemented");
      }

      @Override
      public void visitPolygon(ShapeType type) {
        holder.setValue(new PolygonShapeGeometryConverter());

      }

      @Override
      public void visitPolygonM(ShapeType type) {
        throw new UnsupportedOperationException("Not yet implemented");
      }

      @Override
      public void visitPolygonZ(ShapeType type) {
        throw new UnsupportedOperationException("Not yet implemented");
      }

      @Override
      public void visitMultiPoint(ShapeType type) {
        holder.setValue(new MultiPointShapeGeometryConverter());
      }

      @Override
      public void visitMultiPointM(ShapeType type) {
        throw new UnsupportedOperationException("Not yet implemented");
      }

      @Override
      public void visitMultiPointZ(ShapeType type) {
        throw new UnsupportedOperationException("Not yet implemented");
      }

      @Override
      public void visitMultiPatch(ShapeType type) {
        throw new UnsupportedOperationException("Not yet implemented");
      }
    });

    // Holds whichever converter the visited method set.
    return holder.getValue();
  }
}
