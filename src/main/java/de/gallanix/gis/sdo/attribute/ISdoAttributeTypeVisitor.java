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

  /** A row id is handled as another type unless a visitor says otherwise. */
  public default void visitRowId() throws E {
    visitOther();
  }

  public T getResult();
}
