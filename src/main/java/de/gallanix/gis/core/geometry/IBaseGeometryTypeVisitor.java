/*
 * Receives the one call made by BaseGeometryType.accept, with the calling constant passed back as
 * the argument.
 */
package de.gallanix.gis.core.geometry;

public interface IBaseGeometryTypeVisitor {

  void visitPoint(
                  BaseGeometryType geometryType);

  void visitLine(
                  BaseGeometryType geometryType);

  void visitPolygon(
                  BaseGeometryType geometryType);
}
