/*
 * Callback interface for double dispatch on PostGIS geometry kinds. PostGisGeometryType.accept
 * calls one visit method on the implementation, which then hands out what it built through
 * getResult. E lets each implementation choose the checked exception its visit methods may throw.
 */
package de.gallanix.gis.postgis.geometry;

public interface IPostGisGeometryTypeVisitor<T, E extends Exception> {

  public T getResult();

  public void visitGeometryCollection() throws E;

  public void visitGeometryCollectionM() throws E;

  public void visitLineString() throws E;

  public void visitLineStringM() throws E;

  public void visitMultiLineString() throws E;

  public void visitMultiLineStringM() throws E;

  public void visitMultiPoint() throws E;

  public void visitMultiPointM() throws E;

  public void visitMultiPolygon() throws E;

  public void visitMultiPolygonM() throws E;

  public void visitPoint() throws E;

  public void visitPointM() throws E;

  public void visitPolygon() throws E;

  public void visitPolygonM() throws E;

  public void visitUnkown() throws E;

  public void visitLinearRing() throws E;

  public void visitLinearRingM() throws E;
}
