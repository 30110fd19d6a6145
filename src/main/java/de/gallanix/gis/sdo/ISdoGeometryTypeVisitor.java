package de.gallanix.gis.sdo;

/**
 * Visitor of {@link SdoGeometryType}; the visit methods store a result that {@link #getResult()}
 * hands back.
 *
 * @param <T> type of the result
 * @param <E> exception the visit methods may throw
 */
public interface ISdoGeometryTypeVisitor<T, E extends Exception> {

  void visitCollection(SdoGeometryType type) throws E;

  void visitPoint(SdoGeometryType type) throws E;

  void visitMultiPoint(SdoGeometryType type) throws E;

  void visitCurve(SdoGeometryType type) throws E;

  void visitMultiCurve(SdoGeometryType type) throws E;

  void visitPolygon(SdoGeometryType type) throws E;

  void visitMultiPolygon(SdoGeometryType type) throws E;

  void visitUnkown(SdoGeometryType type) throws E;

  T getResult();
}
