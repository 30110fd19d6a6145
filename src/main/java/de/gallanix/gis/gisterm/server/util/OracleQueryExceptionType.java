/*
 * Classifies a query failure into four kinds; each constant's accept calls the matching visitor
 * method, so callers branch by implementing IOracleQueryExceptionTypeVisitor instead of switching,
 * and the visitor's exception type T propagates out of accept.
 */
package de.gallanix.gis.gisterm.server.util;

public enum OracleQueryExceptionType{
  OTHER{
    @Override
    public <T extends Throwable> void accept(IOracleQueryExceptionTypeVisitor<T> visitor) throws T {
      visitor.visitOther();
    }
  },
  CANCELED{
    @Override
    public <T extends Throwable> void accept(IOracleQueryExceptionTypeVisitor<T> visitor) throws T {
      visitor.visitCanceled();
    }
  },
  CANCELED_AND_FATAL{
    @Override
    public <T extends Throwable> void accept(IOracleQueryExceptionTypeVisitor<T> visitor) throws T {
      visitor.visitCanceledAndFatal();
    }
  },
  FATAL{
    @Override
    public <T extends Throwable> void accept(IOracleQueryExceptionTypeVisitor<T> visitor) throws T {
      visitor.visitFatal();
    }
  };

  public abstract <T extends Throwable> void accept(IOracleQueryExceptionTypeVisitor<T> visitor) throws T;
}
