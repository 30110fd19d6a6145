/*
 * Visitor over edit geometry types with one callback per kind, so callers such as EditUtilities
 * can branch on a type; a new type needs a new method here.
 */
package de.gallanix.gis.gisterm.pro.mode.edit;

public interface IEditGeometryTypeVisitor {

	void visitPoint(EditGeometryType type);

	void visitLine(EditGeometryType type);

	void visitPolygon(EditGeometryType type);

	void visitRectangle(EditGeometryType type);

	void visitMultiPolygon(EditGeometryType editGeometryType);

	void visitMultiLine(EditGeometryType editGeometryType);

	void visitMultiPoint(EditGeometryType editGeometryType);
}
