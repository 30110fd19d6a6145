/*
 * Lists the geometry settings a Cadenza layer can carry and ties each one to a core GeometryType.
 * Each multi variant shares the kind of its single form. Every constant overrides accept to call
 * its own visit method, so a visitor handles each setting without a switch. getByName turns stored
 * text into a constant and falls back to UNSET.
 */
package de.gallanix.gis.sdo.cadenza.geometry;

import de.gallanix.gis.core.geometry.GeometryType;

/**
 * Contains the information about the layer's geometry custom settings.
 */
public enum CadenzaGeometryType {

	///////////////////////////////////////////////////////////////////////////
	//
	//  UNDEFINED
	//
	UNSET(GeometryType.NONE) {
		@Override
		public <T, E extends Exception> void accept(final ICadenzaGeometryTypeVisitor<T, E> visitor) throws E {
			visitor.visitUnset();
		}
	},

	///////////////////////////////////////////////////////////////////////////
	//
	//  POINT
	//
	POINT(GeometryType.POINT) {
		@Override
		public <T, E extends Exception> void accept(final ICadenzaGeometryTypeVisitor<T, E> visitor) throws E {
			visitor.visitPoint();
		}
	},
	/**
	 * Shares GeometryType.POINT with POINT, so only the visit method tells the two apart.
	 */
	MULTIPOINT(GeometryType.POINT) {
		@Override
		public <T, E extends Exception> void accept(final ICadenzaGeometryTypeVisitor<T, E> visitor) throws E {
			visitor.visitMultiPoint();
		}
	},

	///////////////////////////////////////////////////////////////////////////
	//
	//  LINE
	//
	LINE(GeometryType.LINE) {
		@Override
		public <T, E extends Exception> void accept(final ICadenzaGeometryTypeVisitor<T, E> visitor) throws E {
			visitor.visitLine();
		}
	},
	MULTILINE(GeometryType.LINE) {
		@Override
		public <T, E extends Exception> void accept(final ICadenzaGeometryTypeVisitor<T, E> visitor) throws E {
			visitor.visitMultiLine();
		}
	},

	///////////////////////////////////////////////////////////////////////////
	//
	//  POLYGON
	//
	POLYGON(GeometryType.POLYGON) {
		@Override
		public <T, E extends Exception> void accept(final ICadenzaGeometryTypeVisitor<T, E> visitor) throws E {
			visitor.visitPolygon();
		}
	},
	MULTIPOLYGON(GeometryType.POLYGON) {
		@Override
		public <T, E extends Exception> void accept(final ICadenzaGeometryTypeVisitor<T, E> visitor) throws E {
			visitor.visitMultiPolygon();
		}
	};

	///////////////////////////////////////////////////////////////////////////
	//
	//  All
	//
	private final GeometryType geometryType;

	private CadenzaGeometryType(final GeometryType geometryType) {
		this.geometryType = geometryType;
	}

	/**
	 * Returns the coarse kind, so MULTIPOLYGON and POLYGON both answer POLYGON.
	 */
	public GeometryType getGeometryType() {
		return geometryType;
	}

	/**
	 * Calls exactly one visit method and returns nothing, so callers read the outcome through the
	 * visitor's getResult afterwards.
	 */
	public abstract <T, E extends Exception> void accept(ICadenzaGeometryTypeVisitor<T, E> visitor) throws E;

	///////////////////////////////////////////////////////////////////////////
	//
	//  Helper
	//

	/**
	 * @return returns the member by comparing their name with the given string, or UNSET if none matches
	 */
	public static CadenzaGeometryType getByName(final String name) {
		// A null name skips the loop and yields UNSET.
		if (name != null) {
			for (final CadenzaGeometryType type : values()) {
				// The match is trimmed and case-insensitive, so " multiLine " matches MULTILINE,
				// while "Area" matches nothing and falls through to UNSET.
				if (name.trim().equalsIgnoreCase(type.name())) {
					return type;
				}
			}
		}
		return UNSET;
	}
}
