/*
 * Derives a shapefile layer description from an SDO layer's attribute descriptions, geometry type
 * and coordinate dimension. create maps each SDO attribute to a shapefile attribute of matching
 * kind and keeps them in input order. It records the shape attribute as the layer's geometry
 * attribute and maps the geometry type and dimension to a shape type. An unsupported attribute
 * type, an unsupported geometry type or a dimension above three ends the build with an unchecked
 * exception, so no partial description is returned.
 */
package de.gallanix.gis.sdo.interchange.shapefile;

import de.gallanix.gis.gisterm.shapefile.ShapeType;
import de.gallanix.gis.sdo.ISdoGeometryTypeVisitor;
import de.gallanix.gis.sdo.SdoGeometryType;
import de.gallanix.gis.sdo.attribute.ISdoAttributeDescription;
import de.gallanix.gis.sdo.attribute.ISdoAttributeTypeVisitor;
import de.gallanix.gis.shapefile.layer.FileConnectionDescription;
import de.gallanix.gis.shapefile.layer.IShapefileAttributeDescription;
import de.gallanix.gis.shapefile.layer.IShapefileLayerDescription;
import de.gallanix.gis.shapefile.layer.ShapefileAttributeDescription;
import de.gallanix.gis.shapefile.layer.ShapefileAttributeType;
import de.gallanix.gis.shapefile.layer.ShapefileLayerDescription;

import java.util.ArrayList;
import java.util.List;

public class ShapefileLayerDescriptionFactory {

    /**
     * fileConnectionDescription is passed through untouched, and every SDO attribute, the geometry
     * column included, also becomes an entry in the attribute array.
     */
    public static IShapefileLayerDescription create(FileConnectionDescription fileConnectionDescription,
            Iterable<ISdoAttributeDescription> attributeDescriptions, SdoGeometryType sdoGeometryType, int dimension) {

        // Stays null if no attribute converts to SHAPE; if several do, the last one wins.
        IShapefileAttributeDescription shapefileGeometryAttributeDescription = null;
        List<IShapefileAttributeDescription> shapefileAttributeDescriptions = new ArrayList<IShapefileAttributeDescription>();
        // Descriptions are added in the iteration order of attributeDescriptions, which becomes
        // the column order of the layer.
        for (ISdoAttributeDescription sdoAttributeDescription : attributeDescriptions) {
            IShapefileAttributeDescription shapefileAttributeDescription = convert(sdoAttributeDescription);
            if (shapefileAttributeDescription.getType() == ShapefileAttributeType.SHAPE) {
                shapefileGeometryAttributeDescription = shapefileAttributeDescription;
            }
            shapefileAttributeDescriptions.add(shapefileAttributeDescription);
        }
        // The geometry type is resolved only after all attributes, so an attribute type failure is
        // reported before a geometry type failure.
        ShapeType shapeType = convert(sdoGeometryType, dimension);
        return new ShapefileLayerDescription(fileConnectionDescription, shapefileAttributeDescriptions
                .toArray(new IShapefileAttributeDescription[shapefileAttributeDescriptions.size()]),
                shapefileGeometryAttributeDescription, shapeType);

    }

    /**
     * Builds a shapefile attribute that passes the SDO column id as both of its first two
     * constructor arguments and copies precision and scale unchanged; only the type is chosen per
     * case. The visitor holds its outcome in result, which getResult reads after accept returns.
     */
    private static IShapefileAttributeDescription convert(
            final ISdoAttributeDescription sdoAttributeDescription) {
        final ISdoAttributeTypeVisitor<IShapefileAttributeDescription, RuntimeException> visitor = new ISdoAttributeTypeVisitor<IShapefileAttributeDescription, RuntimeException>() {

            IShapefileAttributeDescription result;

            @Override
            public void visitVarChar() throws RuntimeException {
                // Variable and fixed character columns both become STRING.
                result = new ShapefileAttributeDescription(sdoAttributeDescription.getColumnId(),
                        sdoAttributeDescription.getColumnId(), ShapefileAttributeType.STRING,
                        sdoAttributeDescription.getPrecision(),
                        sdoAttributeDescription.getScale());
            }

            @Override
            public void visitTimeStamp() throws RuntimeException {
                // Timestamp, row id and other columns have no shapefile type here, so create fails
                // with IllegalArgumentException for the whole layer.
                throw new IllegalArgumentException("Oracle attibute type is timestamp");
            }

            @Override
            public void visitSdoGeometry() throws RuntimeException {
                // The geometry column becomes the SHAPE attribute that create picks out as the
                // layer's geometry attribute.
                result = new ShapefileAttributeDescription(sdoAttributeDescription.getColumnId(),
                        sdoAttributeDescription.getColumnId(), ShapefileAttributeType.SHAPE,
                        sdoAttributeDescription.getPrecision(),
                        sdoAttributeDescription.getScale());
            }

            @Override
            public void visitRowId() throws RuntimeException {
                throw new IllegalArgumentException("Oracle attibute type is rowid");
            }

            @Override
            public void visitOther() throws RuntimeException {
                throw new IllegalArgumentException("Oracle attibute type is other");

            }

            @Override
            public void visitNumber() throws RuntimeException {
                // NUMBER(1,0) is treated as boolean, other integral numbers as long
                if (sdoAttributeDescription.getScale() > 0) {
                    result = new ShapefileAttributeDescription(sdoAttributeDescription.getColumnId(),
                            sdoAttributeDescription.getColumnId(), ShapefileAttributeType.DOUBLE,
                            sdoAttributeDescription.getPrecision(),
                            sdoAttributeDescription.getScale());
                } else if (sdoAttributeDescription.getPrecision() == 1 && sdoAttributeDescription.getScale() == 0) {
                    result = new ShapefileAttributeDescription(sdoAttributeDescription.getColumnId(),
                            sdoAttributeDescription.getColumnId(), ShapefileAttributeType.BOOLEAN,
                            sdoAttributeDescription.getPrecision(),
                            sdoAttributeDescription.getScale());
                } else {
                    result = new ShapefileAttributeDescription(sdoAttributeDescription.getColumnId(),
                            sdoAttributeDescription.getColumnId(), ShapefileAttributeType.LONG,
                            sdoAttributeDescription.getPrecision(),
                            sdoAttributeDescription.getScale());
                }
            }

            @Override
            public void visitDate() throws RuntimeException {
                result = new ShapefileAttributeDescription(sdoAttributeDescription.getColumnId(),
                        sdoAttributeDescription.getColumnId(), ShapefileAttributeType.DATE,
                        sdoAttributeDescription.getPrecision(),
                        sdoAttributeDescription.getScale());
            }

            @Override
            public void visitChar() throws RuntimeException {
                result = new ShapefileAttributeDescription(sdoAttributeDescription.getColumnId(),
                        sdoAttributeDescription.getColumnId(), ShapefileAttributeType.STRING,
                        sdoAttributeDescription.getPrecision(),
                        sdoAttributeDescription.getScale());

            }

            @Override
            public void visitBigInt() throws RuntimeException {
                // Big integers share the LONG type with integral numbers.
                result = new ShapefileAttributeDescription(sdoAttributeDescription.getColumnId(),
                        sdoAttributeDescription.getColumnId(), ShapefileAttributeType.LONG,
                        sdoAttributeDescription.getPrecision(),
                        sdoAttributeDescription.getScale());
            }

            @Override
            public IShapefileAttributeDescription getResult() {
                return result;
            }

        };
        sdoAttributeDescription.getType().accept(visitor);
        return visitor.getResult();

    }

    /**
     * Picks the 2D shape type for dimension two or less and the Z variant for dimension three;
     * higher dimensions throw UnsupportedOperationException. For example, a polygon of dimension 3
     * gives POLYGON_Z, and one of dimension 4 throws.
     */
    private static ShapeType convert(final SdoGeometryType sdoGeometryType, final int dimension) {

        final ISdoGeometryTypeVisitor<ShapeType, RuntimeException> visitor = new ISdoGeometryTypeVisitor<ShapeType, RuntimeException>() {

            ShapeType result;

            // Unknown geometry types fail with IllegalArgumentException, and collections further
            // down fail with UnsupportedOperationException.
            public void visitUnkown(SdoGeometryType type) throws RuntimeException {
                throw new IllegalArgumentException("SDO Geometry type is unkown");
            }

            public void visitPolygon(SdoGeometryType type) throws RuntimeException {
                // A dimension of zero or below also takes the 2D branch.
                if (dimension <= 2) {
                    result = ShapeType.POLYGON;
                } else if (dimension <= 3) {
                    result = ShapeType.POLYGON_Z;
                } else {
                    throw new UnsupportedOperationException("Coordinate dimension is larger than 3");
                }

            }

            public void visitPoint(SdoGeometryType type) throws RuntimeException {
                if (dimension <= 2) {
                    result = ShapeType.POINT;
                } else if (dimension <= 3) {
                    result = ShapeType.POINT_Z;
                } else {
                    throw new UnsupportedOperationException("Coordinate dimension is larger than 3");
                }

            }

            public void visitMultiPolygon(SdoGeometryType type) throws RuntimeException {
                if (dimension <= 2) {
                    // Multi polygons map to the same POLYGON type as single polygons, since a
                    // shapefile polygon record can hold several parts.
                    result = ShapeType.POLYGON;
                } else if (dimension <= 3) {
                    result = ShapeType.POLYGON_Z;
                } else {
                    throw new UnsupportedOperationException("Coordinate dimension is larger than 3");
                }

            }

            public void visitMultiPoint(SdoGeometryType type) throws RuntimeException {
                if (dimension <= 2) {
                    // Multi points keep their own MULTI_POINT type, unlike multi polygons and
                    // multi curves.
                    result = ShapeType.MULTI_POINT;
                } else if (dimension <= 3) {
                    result = ShapeType.MULTI_POINT_Z;
                } else {
                    throw new UnsupportedOperationException("Coordinate dimension is larger than 3");
                }

            }

            public void visitMultiCurve(SdoGeometryType type) throws RuntimeException {
                if (dimension <= 2) {
                    // Multi curves map to POLY_LINE like single curves, since a polyline record
                    // can hold several parts.
                    result = ShapeType.POLY_LINE;
                } else if (dimension <= 3) {
                    result = ShapeType.POLY_LINE_Z;
                } else {
                    throw new UnsupportedOperationException("Coordinate dimension is larger than 3");
                }

            }

            public void visitCurve(SdoGeometryType type) throws RuntimeException {
                if (dimension <= 2) {
                    result = ShapeType.POLY_LINE;
                } else if (dimension <= 3) {
                    result = ShapeType.POLY_LINE_Z;
                } else {
                    throw new UnsupportedOperationException("Coordinate dimension is larger than 3");
                }

            }

            public void visitCollection(SdoGeometryType type) throws RuntimeException {
                // A shapefile layer has a single shape type, so a collection layer cannot be
                // mapped and create fails.
                throw new UnsupportedOperationException();
            }

            public ShapeType getResult() {
                return result;
            }

        };
        // Every visit method here either assigns result or throws, so a returned shape type is
        // never null.
        sdoGeometryType.accept(visitor);
        return visitor.getResult();

    }
}
