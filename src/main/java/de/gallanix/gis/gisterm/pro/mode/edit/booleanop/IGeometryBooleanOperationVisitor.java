/*
 * Visitor with one callback per boolean operation constant; adding a constant requires a new
 * method here.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.booleanop;

public interface IGeometryBooleanOperationVisitor {

	public void visitXor(GeometryBooleanOperation operation);

	public void visitOr(GeometryBooleanOperation operation);
}
