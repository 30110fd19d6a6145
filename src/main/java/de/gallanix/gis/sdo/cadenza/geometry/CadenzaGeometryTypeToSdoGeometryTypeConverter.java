/*
 * Maps a Cadenza geometry setting to an SDO geometry type. A fresh anonymous visitor records the
 * chosen type in a field, and the method then reads it back. Lines map to CURVE and MULTICURVE,
 * and UNSET maps to null.
 */
package de.gallanix.gis.sdo.cadenza.geometry;

import de.gallanix.gis.sdo.SdoGeometryType;

/**
 * <p>
 * Converts a cadenza geometry type to a sdo geometry type.
 * </p>
 */
public class CadenzaGeometryTypeToSdoGeometryTypeConverter {

	public static SdoGeometryType getSdoGeometryType(final CadenzaGeometryType cadenzaGeometryType) {
		// A new visitor per call keeps the result field from being shared between calls.
		final ICadenzaGeometryTypeVisitor<SdoGeometryType, RuntimeException> visitor =
				new ICadenzaGeometryTypeVisitor<SdoGeometryType, RuntimeException>() {

					private SdoGeometryType result;

					@Override
					public void visitUnset() throws RuntimeException {
						result = null;
					}

					@Override
					public void visitPolygon() throws RuntimeException {
						result = SdoGeometryType.POLYGON;
					}

					@Override
					public void visitPoint() throws RuntimeException {
						result = SdoGeometryType.POINT;
					}

					@Override
					public void visitMultiPolygon() throws RuntimeException {
						result = SdoGeometryType.MULTIPOLYGON;
					}

					@Override
					public void visitMultiPoint() throws RuntimeException {
						result = SdoGeometryType.MULTIPOINT;
					}

					@Override
					public void visitMultiLine() throws RuntimeException {
						result = SdoGeometryType.MULTICURVE;
					}

					@Override
					public void visitLine() throws RuntimeException {
						result = SdoGeometryType.CURVE;
					}

					@Override
					public SdoGeometryType getResult() {
						return result;
					}
				};
		// accept must run before getResult, which otherwise returns null; a null argument throws
		// NullPointerException here.
		cadenzaGeometryType.accept(visitor);
		return visitor.getResult();
	}
}
