/*
 * Visitor with one method per kind of PostGisAttributeType; each constant's accept calls exactly
 * one of them, and VARCHAR and VARCHAR2 both call visitVarChar.
 */
package de.gallanix.gis.postgis.attribute;

public interface IPostGisAttributeTypeVisitor<T, E extends Exception> {

  public T visitNumber() throws E;

  public T visitVarChar() throws E;

  public T visitDate() throws E;

  public T visitBigInt() throws E;

  public T visitChar() throws E;

  public T visitOther() throws E;

  public T visitTimeStamp() throws E;

  public T visitPgGeometry() throws E;
}
