/*
 * Keeps one shared reader per shape type. All readers are built eagerly when the singleton is
 * created, by asking each ShapeType for its reader through a visitor. Callers fetch readers with
 * getReader, and every caller receives the same instances; the readers shown keep no mutable state
 * between calls. Null and multipatch types map to a null reader, so callers must expect null.
 */
package de.gallanix.gis.gisterm.shapefile.reader;

import de.gallanix.gis.gisterm.shapefile.IShapeTypeVisitor;
import de.gallanix.gis.gisterm.shapefile.ShapeType;
import de.gallanix.lib.basics.holder.ObjectHolder;

import java.util.HashMap;
import java.util.Map;

public class ShapeEntityReaderFactory {

  /**
   * This is created during class initialization, so the map is filled before getInstance can
   * return.
   */
  private static final ShapeEntityReaderFactory instance = new ShapeEntityReaderFactory();

  public static ShapeEntityReaderFactory getInstance() {
    return instance;
  }

  /**
   * The map is filled only in the constructor and is only read afterwards.
   */
  private final Map<ShapeType, IIncrementalShapeEntityReader> readerByShapeType =
      new HashMap<ShapeType, IIncrementalShapeEntityReader>();

  private ShapeEntityReaderFactory() {
    {
      ShapeType[] shapeTypes = ShapeType.getAll();
      for (int i = 0; i < shapeTypes.length; i++) {
        IIncrementalShapeEntityReader reader = createShapeEntityReader(shapeTypes[i]);
        readerByShapeType.put(shapeTypes[i], reader);
      }
    }
  }

  /**
   * Returns null for types mapped to no reader, such as the null shape and multipatch, and for any
   * type missing from getAll.
   */
  public IIncrementalShapeEntityReader getReader(ShapeType shapeType) {
    return readerByShapeType.get(shapeType);
  }

  private static IIncrementalShapeEntityReader createShapeEntityReader(ShapeType shapeType) {
    // The anonymous visitor cannot assign a local variable, so it stores its choice in this
    // holder.
    final ObjectHolder<IIncrementalShapeEntityReader> holder =
        new ObjectHolder<IIncrementalShapeEntityReader>(IIncrementalShapeEntityReader.class);
    shapeType.accept(new IShapeTypeVisitor<RuntimeException>() {
      @Override
      public void visitNullShape(ShapeType type) {
        // TODO handle NULL shape (why is this even possible?)
        holder.setValue(null);
      }

      @Override
      public void visitPoint(ShapeType type) {
        holder.setValue(new IncrementalPointEntityReader());
      }

      @Override
      public void visitPointM(ShapeType type) {
        holder.setValue(new IncrementalPointMEntityReader());
      }

      @Override
      public void visitPointZ(ShapeType type) {
        holder.setValue(new IncrementalPointZEntityReader());
      }

      @Override
      public void visitPolyLine(ShapeType type) {
        holder.setValue(new IncrementalPolyLineEntityReader());
      }

      @Override
      public void visitPolyLineM(ShapeType type) {
        holder.setValue(new IncrementalPolyLineMEntityReader());
      }

      @Override
      public void visitPolyLineZ(ShapeType type) {
        holder.setValue(new IncrementalPolyLineZEntityReader());
      }

      @Override
      public void visitPolygon(ShapeType type) {
        holder.setValue(new IncrementalPolygonEntityReader());
      }

      @Override
      public void visitPolygonM(ShapeType type) {
        holder.setValue(new IncrementalPolygonMEntityReader());
      }

      @Override
      public void visitPolygonZ(ShapeType type) {
        holder.setValue(new IncrementalPolygonZEntityReader());
      }

      @Override
      public void visitMultiPoint(ShapeType type) {
        // Plain and Z multipoints share one class, with each instance fixed to its own type code,
        // while measured multipoints have a dedicated reader.
        holder.setValue(new IncrementalMultiPointEntityReader(ShapeType.MULTI_POINT));
      }

      @Override
      public void visitMultiPointM(ShapeType type) {
        holder.setValue(new IncrementalMultiPointMEntityReader());
      }

      @Override
      public void visitMultiPointZ(ShapeType type) {
        holder.setValue(new IncrementalMultiPointEntityReader(ShapeType.MULTI_POINT_Z));
      }

      @Override
      public void visitMultiPatch(ShapeType type) {
        // TODO handle MultiPatch shape (why is this even possible?)
        holder.setValue(null);
      }
    });
    return holder.getValue();
  }

}
