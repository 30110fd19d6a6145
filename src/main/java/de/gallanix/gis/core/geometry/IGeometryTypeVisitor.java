/*
 * Callback set for GeometryType.accept, with one method per constant. T is the result type, and E
 * is a checked exception the visit methods may throw, which accept passes on to its caller.
 */
package de.gallanix.gis.core.geometry;

public interface IGeometryTypeVisitor<T, E extends Exception> {

  /**
   * Not called by accept; the caller reads it after the visit.
   */
  T getResult();

  void visitNone(
                  GeometryType type) throws E;

  void visitPoint(
                  GeometryType type) throws E;

  void visitLine(
                  GeometryType type) throws E;

  /**
   * Receives POLYGON as well as any surface-named kind.
   */
  void visitSurface(
                  GeometryType type) throws E;

  void visitRaster(
                  GeometryType type) throws E;

  void visitText(
                  GeometryType type) throws E;

  void visitComplex(
                  GeometryType type) throws E;

  void visitPointWebMap(
                  GeometryType type) throws E;

  void visitLineWebMap(
                  GeometryType type) throws E;

  void visitSurfaceWebMap(
                  GeometryType type) throws E;

  void visitRasterWebMap(
                  GeometryType type) throws E;

  void visitWebMapService(
                  GeometryType type) throws E;
}
