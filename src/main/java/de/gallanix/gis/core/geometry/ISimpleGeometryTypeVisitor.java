/*
 * Callback set for SimpleGeometryType.accept. The methods take no argument, so only the method
 * called tells the kind, and E is the checked exception they may throw.
 */
package de.gallanix.gis.core.geometry;

public interface ISimpleGeometryTypeVisitor<T, E extends Exception> {
  void visitPoint() throws E;

  void visitLineString() throws E;

  void visitPolygon() throws E;

  void visitLinearRing() throws E;

  void visitMultiPoint() throws E;

  void visitMultiLineString() throws E;

  void visitMultiPolygon() throws E;

  void visitCollection() throws E;

  void visitUnknown() throws E;
  
  T getResult();
}
