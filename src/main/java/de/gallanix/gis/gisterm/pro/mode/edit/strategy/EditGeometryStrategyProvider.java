/*
 * Maps each edit geometry type to one shared strategy instance, filled once when the class loads
 * by letting every EditGeometryType value dispatch to a visitor that registers the matching
 * strategy. After that, lookups are plain map reads.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.strategy;

import de.gallanix.gis.gisterm.pro.mode.edit.EditGeometryType;
import de.gallanix.gis.gisterm.pro.mode.edit.IEditGeometryTypeVisitor;

import java.util.HashMap;
import java.util.Map;

public class EditGeometryStrategyProvider {

  /**
   * Using the visitor instead of a switch means a new visit method on the interface cannot compile
   * until this anonymous class handles it.
   */
  private static final Map<EditGeometryType, IEditGeometryStrategy>strategiesByType = new HashMap<EditGeometryType, IEditGeometryStrategy>() {
    {
      for (EditGeometryType geometryType : EditGeometryType.values()) {
        geometryType.accept(new IEditGeometryTypeVisitor() {

          @Override
          public void visitMultiPolygon(EditGeometryType type) {
            put(type, new MultiPolygonEditGeometryStrategy());
          }

          @Override
          public void visitPoint(EditGeometryType type) {
            put(type, new PointEditGeometryStrategy());
          }

          @Override
          public void visitPolygon(EditGeometryType type) {
            put(type, new PolygonEditGeometryStrategy());
          }

          @Override
          public void visitRectangle(EditGeometryType type) {
            put(type, new RectangleEditGeometryStrategy());
          }

          @Override
          public void visitLine(EditGeometryType type) {
            put(type, new LineEditGeometryStrategy());
          }

          @Override
          public void visitMultiLine(EditGeometryType type) {
            put(type, new MultiLineEditGeometryStrategy());
          }

          @Override
          public void visitMultiPoint(EditGeometryType type) {
            put(type, new MultiPointEditGeometryStrategy());
          }

        });
      }
    }
  };

  public static IEditGeometryStrategy getStrategy(EditGeometryType geometryType) {
    // Returns the same instance on every call for a type, so strategies are shared across callers;
    // a type with no registration gives null.
    return strategiesByType.get(geometryType);
  }

}
