/*
 * Visitor over geometry kinds, with one callback per constant and getResult to read back what the
 * callbacks stored. E lets callbacks throw a checked exception.
 */
package de.gallanix.gis.cadenza.geometry;

public interface ICadenzaGeometryTypeVisitor<T, E extends Exception> {

  T getResult();

  void visitUnset() throws E;

  void visitPoint() throws E;

  void visitMultiPoint() throws E;

  void visitLine() throws E;

  void visitMultiLine() throws E;

  void visitPolygon() throws E;

  void visitMultiPolygon() throws E;

}
