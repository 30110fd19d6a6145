/*
 * Callbacks for each OracleQueryExceptionType, each allowed to throw the caller-chosen exception
 * type T.
 */
package de.gallanix.gis.gisterm.server.util;

public interface IOracleQueryExceptionTypeVisitor<T extends Throwable>{
  public void visitOther() throws T;

  public void visitFatal() throws T;

  public void visitCanceledAndFatal() throws T;

  public void visitCanceled() throws T;

}
