package de.gallanix.gis.gisterm.shapefile;

/**
 * Abstrakter Basis Besucher für ShapeType.
 * 
 * 
 * @param <T> Die Exception, die diese Methoden werfen können.
 */
public interface IShapeTypeVisitor<T extends Exception> {
	/**
	 * Besucht SHAPE_TYPE 0.
	 * 
	 * @param shapeType Der besuchte ShapeType.
	 * @throws T Mögliche Exception.
	 */
	void visitNullShape(ShapeType shapeType) throws T;

	/**
	 * Besucht SHAPE_TYPE 1.
	 * 
	 * @param shapeType Der besuchte ShapeType.
	 * @throws T Mögliche Exception.
	 */
	void visitPoint(ShapeType shapeType) throws T;

	/**
	 * Besucht SHAPE_TYPE 11.
	 * 
	 * @param shapeType Der besuchte ShapeType.
	 * @throws T Mögliche Exception.
	 */
	void visitPointZ(ShapeType shapeType) throws T;

	/**
	 * Besucht SHAPE_TYPE 21.
	 * 
	 * @param shapeType Der besuchte ShapeType.
	 * @throws T Mögliche Exception.
	 */
	void visitPointM(ShapeType shapeType) throws T;

	/**
	 * Besucht SHAPE_TYPE 3.
	 * 
	 * @param shapeType Der besuchte ShapeType.
	 * @throws T Mögliche Exception.
	 */
	void visitPolyLine(ShapeType shapeType) throws T;

	/**
	 * Besucht SHAPE_TYPE 13.
	 * 
	 * @param shapeType Der besuchte ShapeType.
	 * @throws T Mögliche Exception.
	 */
	void visitPolyLineZ(ShapeType shapeType) throws T;

	/**
	 * Besucht SHAPE_TYPE 23.
	 * 
	 * @param shapeType Der besuchte ShapeType.
	 * @throws T Mögliche Exception.
	 */
	void visitPolyLineM(ShapeType shapeType) throws T;

	/**
	 * Besucht SHAPE_TYPE 5.
	 * 
	 * @param shapeType Der besuchte ShapeType.
	 * @throws T Mögliche Exception.
	 */
	void visitPolygon(ShapeType shapeType) throws T;

	/**
	 * Besucht SHAPE_TYPE 15.
	 * 
	 * @param shapeType Der besuchte ShapeType.
	 * @throws T Mögliche Exception.
	 */
	void visitPolygonZ(ShapeType shapeType) throws T;

	/**
	 * Besucht SHAPE_TYPE 25.
	 * 
	 * @param shapeType Der besuchte ShapeType.
	 * @throws T Mögliche Exception.
	 */
	void visitPolygonM(ShapeType shapeType) throws T;

	/**
	 * Besucht SHAPE_TYPE 8.
	 * 
	 * @param shapeType Der besuchte ShapeType.
	 * @throws T Mögliche Exception.
	 */
	void visitMultiPoint(ShapeType shapeType) throws T;

	/**
	 * Besucht SHAPE_TYPE 18.
	 * 
	 * @param shapeType Der besuchte ShapeType.
	 * @throws T Mögliche Exception.
	 */
	void visitMultiPointZ(ShapeType shapeType) throws T;

	/**
	 * Besucht SHAPE_TYPE 28.
	 * 
	 * @param shapeType Der besuchte ShapeType.
	 * @throws T Mögliche Exception.
	 */
	void visitMultiPointM(ShapeType shapeType) throws T;

	/**
	 * Besucht SHAPE_TYPE 31.
	 * 
	 * @param shapeType Der besuchte ShapeType.
	 * @throws T Mögliche Exception.
	 */
	void visitMultiPatch(ShapeType shapeType) throws T;
}
