package de.gallanix.gis.sdo.attribute;

/**
 * Each SdoAttributeType calls exactly one visit method. getResult is read after accept returns.
 */
public interface ISdoAttributeTypeVisitor<T, E extends Exception> {

  public void visitNumber() throws E;

  public void visitVarChar() throws E;

  public void visitDate() throws E;

  public void visitBigInt() throws E;

  public void visitChar() throws E;

  public void visitOther() throws E;

  public void visitTimeStamp() throws E;

  public void visitSdoGeometry() throws E;

  public T getResult();
}
