package de.gallanix.gis.sdo.cadenza.geometry;

/**
 * <p>
 * Visitor pattern for the cadenza geometry types.
 * </p>
 */
public interface ICadenzaGeometryTypeVisitor<T, E extends Exception> {

	/**
	 * Read after accept. The visit methods return nothing, so implementations store their answer.
	 */
	T getResult();

	void visitUnset() throws E;

	void visitPoint() throws E;

	void visitMultiPoint() throws E;

	void visitLine() throws E;

	void visitMultiLine() throws E;

	void visitPolygon() throws E;

	void visitMultiPolygon() throws E;
}
