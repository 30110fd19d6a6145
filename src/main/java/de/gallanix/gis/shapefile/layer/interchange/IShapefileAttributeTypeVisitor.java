/*
 * Visitor over the shapefile attribute types, with one method per type, each returning a result of
 * type T or throwing E.
 */
package de.gallanix.gis.shapefile.layer.interchange;

public interface IShapefileAttributeTypeVisitor<T, E extends Exception> {

  public T visitShape() throws E;

  public T visitString() throws E;

  public T visitFloat() throws E;

  public T visitLong() throws E;

  public T visitDouble() throws E;

  public T visitInteger() throws E;

  public T visitDate() throws E;

  public T visitBoolean() throws E;
}
