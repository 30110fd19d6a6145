package de.gallanix.gis.gisterm.pro.mode.edit.geometry;

import de.gallanix.gis.gisterm.pro.mode.edit.EditGeometryType;

/**
 * Factory for creating {@link EditGeometry} instances from instances of any type including but not limited to
 * {@link Geometry}, {@link Envelope}, etc.
 */
public class EditGeometryFactory {
  
  /**
   * A null object yields null rather than an exception. geometryType must not be null because
   * accept is called on it.
   */
  public static EditGeometry createEditGeometry(Object geometryObject, EditGeometryType geometryType) {
    if (geometryObject == null) {
      return null;
    }
    final EditGeometryFactoryVisitor visitor = new EditGeometryFactoryVisitor(geometryObject);
    geometryType.accept(visitor);
    return visitor.getEditGeometry();
  }
}
