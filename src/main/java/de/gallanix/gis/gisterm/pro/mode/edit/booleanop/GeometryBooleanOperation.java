/*
 * Lists the two boolean operations for combining geometries, XOR and OR. Each constant's accept
 * calls the matching visitor method, so every visitor must handle both. getAll returns values(),
 * which gives a new array on each call.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.booleanop;

public enum GeometryBooleanOperation {

	XOR {
		@Override
		public void accept(IGeometryBooleanOperationVisitor visitor) {
			visitor.visitXor(this);
		}
	},
	OR {
		@Override
		public void accept(IGeometryBooleanOperationVisitor visitor) {
			visitor.visitOr(this);
		}
	};

	public abstract void accept(IGeometryBooleanOperationVisitor visitor);

	public static GeometryBooleanOperation[] getAll() {
		return values();
	}

}
