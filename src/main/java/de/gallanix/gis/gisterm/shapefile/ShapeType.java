/*
 * Enumerates shapefile geometry kinds, each constant holding its integer code, a display name, a
 * base geometry type and a coordinate dimension. Every constant overrides accept to call its own
 * visit method on an IShapeTypeVisitor, so the abstract accept forces each constant to choose its
 * dispatch. getByValue turns a stored code back into a constant by scanning all constants.
 * getMeasuredType and getZValueType promote a plain XY type to its M or Z variant; only POINT,
 * POLY_LINE, POLYGON and MULTI_POINT support that, and every other constant throws
 * IllegalArgumentException from both.
 */
package de.gallanix.gis.gisterm.shapefile;

import de.gallanix.gis.core.geometry.BaseGeometryType;
import de.gallanix.gis.core.geometry.CoordinateDimensionType;
import de.gallanix.gis.core.layer.IDataSourceGeometryType;

/**
 * Enumerate für ShapeTypes. Die Enums sind dabei innere Klassen mit entsprechenden Unterklassen.
 * 
 * 
 */
public enum ShapeType implements IDataSourceGeometryType {
    /**
     * Code 0 has no base geometry or dimension and no M or Z variant, so both promotion methods
     * throw.
     */
    NULL_SHAPE("Null Shape", 0, null, null) {
        @Override
        public <T extends Exception> void accept(final IShapeTypeVisitor<T> visitor) throws T {
            visitor.visitNullShape(this);
        }

        @Override
        public ShapeType getMeasuredType() {
            throw new IllegalArgumentException();
        }

        @Override
        public ShapeType getZValueType() {
            throw new IllegalArgumentException();
        }
    },
    /**
     * Promotes to POINT_M (code 21) for measures and POINT_Z (code 11) for heights; POLY_LINE,
     * POLYGON and MULTI_POINT follow the same pattern, their M codes being 20 above and their Z
     * codes 10 above the plain code.
     */
    POINT("Point", 1, BaseGeometryType.POINT, CoordinateDimensionType.XY) {
        @Override
        public <T extends Exception> void accept(final IShapeTypeVisitor<T> visitor) throws T {
            visitor.visitPoint(this);
        }

        @Override
        public ShapeType getMeasuredType() {
            return ShapeType.POINT_M;
        }

        @Override
        public ShapeType getZValueType() {
            return ShapeType.POINT_Z;
        }
    },
    POLY_LINE("PolyLine", 3, BaseGeometryType.LINE, CoordinateDimensionType.XY) {
        @Override
        public <T extends Exception> void accept(final IShapeTypeVisitor<T> visitor) throws T {
            visitor.visitPolyLine(this);
        }

        @Override
        public ShapeType getMeasuredType() {
            return ShapeType.POLY_LINE_M;
        }

        @Override
        public ShapeType getZValueType() {
            return ShapeType.POLY_LINE_Z;
        }
    },
    POLYGON("Polygon", 5, BaseGeometryType.POLYGON, CoordinateDimensionType.XY) {
        @Override
        public <T extends Exception> void accept(final IShapeTypeVisitor<T> visitor) throws T {
            visitor.visitPolygon(this);
        }

        @Override
        public ShapeType getMeasuredType() {
            return ShapeType.POLYGON_M;
        }

        @Override
        public ShapeType getZValueType() {
            return ShapeType.POLYGON_Z;
        }
    },
    /**
     * MultiPoint maps to the same POINT base type as POINT; only the code and the visit method
     * tell them apart.
     */
    MULTI_POINT("MultiPoint", 8, BaseGeometryType.POINT, CoordinateDimensionType.XY) {
        @Override
        public <T extends Exception> void accept(final IShapeTypeVisitor<T> visitor) throws T {
            visitor.visitMultiPoint(this);
        }

        @Override
        public ShapeType getMeasuredType() {
            return ShapeType.MULTI_POINT_M;
        }

        @Override
        public ShapeType getZValueType() {
            return ShapeType.MULTI_POINT_Z;
        }
    },
    /**
     * Already a Z variant, so it cannot be promoted again: both methods throw, and
     * POINT.getMeasuredType().getZValueType() fails the same way because POINT_M throws too.
     */
    POINT_Z("PointZ", 11, BaseGeometryType.POINT, CoordinateDimensionType.XYZ) {
        @Override
        public <T extends Exception> void accept(final IShapeTypeVisitor<T> visitor) throws T {
            visitor.visitPointZ(this);
        }

        @Override
        public ShapeType getMeasuredType() {
            throw new IllegalArgumentException();
        }

        @Override
        public ShapeType getZValueType() {
            throw new IllegalArgumentException();
        }
    },
    POLY_LINE_Z("PolyLineZ", 13, BaseGeometryType.LINE, CoordinateDimensionType.XYZ) {
        @Override
        public <T extends Exception> void accept(final IShapeTypeVisitor<T> visitor) throws T {
            visitor.visitPolyLineZ(this);
        }

        @Override
        public ShapeType getMeasuredType() {
            throw new IllegalArgumentException();
        }

        @Override
        public ShapeType getZValueType() {
            throw new IllegalArgumentException();
        }
    },
    POLYGON_Z("PolygonZ", 15, BaseGeometryType.POLYGON, CoordinateDimensionType.XYZ) {
        @Override
        public <T extends Exception> void accept(final IShapeTypeVisitor<T> visitor) throws T {
            visitor.visitPolygonZ(this);
        }

        @Override
        public ShapeType getMeasuredType() {
            throw new IllegalArgumentException();
        }

        @Override
        public ShapeType getZValueType() {
            throw new IllegalArgumentException();
        }
    },
    MULTI_POINT_Z("MultiPointZ", 18, BaseGeometryType.POINT, CoordinateDimensionType.XYZ) {
        @Override
        public <T extends Exception> void accept(final IShapeTypeVisitor<T> visitor) throws T {
            visitor.visitMultiPointZ(this);
        }

        @Override
        public ShapeType getMeasuredType() {
            throw new IllegalArgumentException();
        }

        @Override
        public ShapeType getZValueType() {
            throw new IllegalArgumentException();
        }
    },
    POINT_M("PointM", 21, BaseGeometryType.POINT, CoordinateDimensionType.XYM) {
        @Override
        public <T extends Exception> void accept(final IShapeTypeVisitor<T> visitor) throws T {
            visitor.visitPointM(this);
        }

        @Override
        public ShapeType getMeasuredType() {
            throw new IllegalArgumentException();
        }

        @Override
        public ShapeType getZValueType() {
            throw new IllegalArgumentException();
        }
    },
    POLY_LINE_M("PolyLineM", 23, BaseGeometryType.LINE, CoordinateDimensionType.XYM) {
        @Override
        public <T extends Exception> void accept(final IShapeTypeVisitor<T> visitor) throws T {
            visitor.visitPolyLineM(this);
        }

        @Override
        public ShapeType getMeasuredType() {
            throw new IllegalArgumentException();
        }

        @Override
        public ShapeType getZValueType() {
            throw new IllegalArgumentException();
        }
    },
    POLYGON_M("PolygonM", 25, BaseGeometryType.POLYGON, CoordinateDimensionType.XYM) {
        @Override
        public <T extends Exception> void accept(final IShapeTypeVisitor<T> visitor) throws T {
            visitor.visitPolygonM(this);
        }

        @Override
        public ShapeType getMeasuredType() {
            throw new IllegalArgumentException();
        }

        @Override
        public ShapeType getZValueType() {
            throw new IllegalArgumentException();
        }
    },
    MULTI_POINT_M("MultiPointM", 28, BaseGeometryType.POINT, CoordinateDimensionType.XYM) {
        @Override
        public <T extends Exception> void accept(final IShapeTypeVisitor<T> visitor) throws T {
            visitor.visitMultiPointM(this);
        }

        @Override
        public ShapeType getMeasuredType() {
            throw new IllegalArgumentException();
        }

        @Override
        public ShapeType getZValueType() {
            throw new IllegalArgumentException();
        }
    },
    /**
     * Like NULL_SHAPE, MultiPatch has no base geometry or dimension here and supports no
     * promotion.
     */
    MULTI_PATCH("MultiPatch", 31, null, null) {
        @Override
        public <T extends Exception> void accept(final IShapeTypeVisitor<T> visitor) throws T {
            visitor.visitMultiPatch(this);
        }

        @Override
        public ShapeType getMeasuredType() {
            throw new IllegalArgumentException();
        }

        @Override
        public ShapeType getZValueType() {
            throw new IllegalArgumentException();
        }
    };

    /**
     * Display text returned by toString, for example "PolyLine", which differs from the enum's own
     * name() such as POLY_LINE.
     */
    private final String name;
    /**
     * Numeric shape type code; each constant has a different one, which lets getByValue return a
     * single match.
     */
    private final int value;
    private final BaseGeometryType geometryType;
    private final CoordinateDimensionType dimensionType;

    ShapeType(final String name, final int value, final BaseGeometryType geometryType, final CoordinateDimensionType dimensionType) {
        this.name = name;
        this.value = value;
        this.geometryType = geometryType;
        this.dimensionType = dimensionType;
    }

    /**
     * Der Wert, mit dem der SHAPE_TYPE repräsentiert wird.
     * 
     * @return Der repräsentierte Wert.
     */
    public int getValue() {
        return value;
    }

    /**
     * Der Name.
     * 
     * @return Der Name.
     */
    @Override
    public String toString() {
        return name;
    }

    /**
     * ShapeType für den Wert raussuchen. Falls kein ShapeType für den Wert existiert, wird eine IllegalArgumentException geworfen.
     * 
     * @param value - Der Wert.
     * @return ShapeType für diesen Wert.
     */
    public static ShapeType getByValue(final int value) {
        // Linear scan in declaration order; for example getByValue(13) passes six constants before
        // returning POLY_LINE_Z, while an unused code such as 2 runs through all fourteen and
        // throws.
        for (ShapeType shapeType : ShapeType.values()) {
            if (shapeType.getValue() == value) {
                return shapeType;
            }
        }
        throw new IllegalArgumentException("Unkown shapetype for value '" + value + "'");
    }

    /**
     * Looks this constant up by its own code; since the codes are distinct, the result is always
     * this same constant.
     */
    public Object readResolve() {
        return getByValue(this.value);
    }

	/**
	 * values() builds a fresh array on each call, so a caller may reorder or overwrite the
	 * returned array without affecting the enum.
	 */
	public static ShapeType[] getAll() {
		return values();
	}

    /**
     * Führt einen Visitor aus.
     * <p>
     * Dieser ruft für ShapeType die entsprechende visit-Methode auf. Der ShapeType mit entsprechender visit-Methode kann '<code>this</code>' sein.
     * </p>
     * 
     * @param <T> Der Exception-Type.
     * @param visitor Der auszuführende Visitor.
     * @throws T Relevante Exception.
     */
    public abstract <T extends Exception> void accept(IShapeTypeVisitor<T> visitor) throws T;

    /**
     * Null for NULL_SHAPE and MULTI_PATCH; callers must handle that before using the base type.
     */
    public BaseGeometryType getBaseType() {
        return geometryType;
    }

    /**
     * Also null for those two constants; otherwise XY for the plain types, XYZ for the Z variants
     * and XYM for the M variants.
     */
    public CoordinateDimensionType getDimensionType() {
        return dimensionType;
    }

    /**
     * Returns the measured (M) variant of a plain XY type; throws IllegalArgumentException, with
     * no message, for every constant other than POINT, POLY_LINE, POLYGON or MULTI_POINT.
     */
    public abstract ShapeType getMeasuredType();

    /**
     * Z counterpart of getMeasuredType with the same four supported constants; the two promotions
     * are alternatives, not steps that can be combined.
     */
    public abstract ShapeType getZValueType();
}
