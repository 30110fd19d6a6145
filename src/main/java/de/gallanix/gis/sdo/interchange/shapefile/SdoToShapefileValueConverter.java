/*
 * Converts one SDO column value to its shapefile form by dispatching on the SDO attribute type.
 * Character and date values pass through unchanged. Geometry structs are loaded into a JGeometry
 * and handed to the injected geometry converter, and numbers are converted again according to the
 * shapefile attribute type. Timestamp, row id, big integer and other types are rejected with
 * UnsupportedOperationException. Like the IllegalArgumentException from number conversion, this
 * exception is unchecked and leaves convert unwrapped.
 */
package de.gallanix.gis.sdo.interchange.shapefile;

import de.gallanix.gis.sdo.ITargetGeometryToArcEntityConverter;
import de.gallanix.gis.sdo.TargetGeometryToArcEntityConverterException;
import de.gallanix.gis.sdo.attribute.ISdoAttributeDescription;
import de.gallanix.gis.sdo.attribute.ISdoAttributeTypeVisitor;
import de.gallanix.gis.shapefile.layer.IShapefileAttributeDescription;
import de.gallanix.gis.shapefile.layer.ShapefileAttributeType;
import de.gallanix.gis.shapefile.layer.interchange.IShapefileAttributeTypeVisitor;

import java.sql.SQLException;

import oracle.spatial.geometry.JGeometry;
import oracle.sql.STRUCT;

public class SdoToShapefileValueConverter
        implements ISdoToShapefileValueConverter {

    /**
     * Turns a loaded JGeometry into the arc entity stored in the shape column; its checked failure
     * is wrapped.
     */
    private final ITargetGeometryToArcEntityConverter geometryConverter;

    public SdoToShapefileValueConverter(
            ITargetGeometryToArcEntityConverter geometryConverter) {
        this.geometryConverter = geometryConverter;
    }

    @Override
    public Object convert(final ISdoAttributeDescription sdoAttributeDescription,
            final IShapefileAttributeDescription shapefileAttributeDescription,
            final Object value)
            throws SdoToShapefileConverterException {
        // A fresh visitor per call keeps result from carrying over between values; each visit
        // method stores its outcome there, and getResult reads it once accept has returned.
        final ISdoAttributeTypeVisitor<Object, SdoToShapefileConverterException> visitor = new ISdoAttributeTypeVisitor<Object, SdoToShapefileConverterException>() {

            Object result;

            @Override
            public void visitVarChar()
                    throws SdoToShapefileConverterException {
                result = value;
            }

            @Override
            public void visitTimeStamp()
                    throws SdoToShapefileConverterException {
                throw new UnsupportedOperationException();
            }

            @Override
            public void visitSdoGeometry()
                    throws SdoToShapefileConverterException {
                // The value must be an oracle.sql.STRUCT; any other type fails this cast with
                // ClassCastException.
                STRUCT struct = (STRUCT) value;
                try {
                    // Both the load and the geometry conversion can fail, and either checked
                    // exception is wrapped in SdoToShapefileConverterException.
                    JGeometry jGeometry = JGeometry.load(struct);
                    result = geometryConverter.convert(jGeometry);
                } catch (SQLException e) {
                    throw new SdoToShapefileConverterException(e);
                } catch (TargetGeometryToArcEntityConverterException e) {
                    throw new SdoToShapefileConverterException(e);
                }
            }

            @Override
            public void visitRowId() throws SdoToShapefileConverterException {
                throw new UnsupportedOperationException();
            }

            @Override
            public void visitOther() throws SdoToShapefileConverterException {
                throw new UnsupportedOperationException();
            }

            @Override
            public void visitNumber() throws SdoToShapefileConverterException {
                // The value must be a Number. A null value is passed on as null, like the other
                // pass-through types.
                Number number = (Number) value;
                if (number != null) {
                    // The target shapefile type, not the SDO type, picks the Java number type,
                    // through the private convert below.
                    result = convert(shapefileAttributeDescription.getType(), number);
                }
            }

            @Override
            public void visitDate() throws SdoToShapefileConverterException {
                result = value;
            }

            @Override
            public void visitChar() throws SdoToShapefileConverterException {
                result = value;
            }

            @Override
            public void visitBigInt() throws SdoToShapefileConverterException {
                throw new UnsupportedOperationException();
            }

            @Override
            public Object getResult() {
                return result;
            }

        };
        sdoAttributeDescription.getType().accept(visitor);

        return visitor.getResult();
    }

    /**
     * Maps a non-null number onto the Java type the shapefile attribute type expects: Long,
     * Integer, Float, Double or Boolean. Here each visit method returns its value directly, and
     * the result is whatever type.accept returns. String, shape and date targets cannot hold a
     * number and throw IllegalArgumentException.
     */
    private Object convert(ShapefileAttributeType type,
            final Number number) throws SdoToShapefileConverterException {
        final IShapefileAttributeTypeVisitor<Object, SdoToShapefileConverterException> visitor = new IShapefileAttributeTypeVisitor<Object, SdoToShapefileConverterException>() {

            public Object visitString() throws SdoToShapefileConverterException {
                throw new IllegalArgumentException();
            }

            public Object visitShape() throws SdoToShapefileConverterException {
                throw new IllegalArgumentException();
            }

            // longValue and intValue drop any fractional part, so 12.9 becomes 12.
            public Object visitLong() throws SdoToShapefileConverterException {
                return Long.valueOf(number.longValue());
            }

            public Object visitInteger() throws SdoToShapefileConverterException {
                return Integer.valueOf(number.intValue());
            }

            public Object visitFloat() throws SdoToShapefileConverterException {
                return number.floatValue();
            }

            public Object visitDouble() throws SdoToShapefileConverterException {
                return number.doubleValue();
            }

            public Object visitDate() throws SdoToShapefileConverterException {
                throw new IllegalArgumentException();
            }

            public Object visitBoolean() throws SdoToShapefileConverterException {
                // Only 0 and 1 are accepted, compared after intValue, so a stored 2 throws
                // IllegalArgumentException.
                if (number.intValue() == 0) {
                    return Boolean.FALSE;
                }
                if (number.intValue() == 1) {
                    return Boolean.TRUE;
                }
                throw new IllegalArgumentException();
            }

        };
        return type.accept(visitor);
    }

}
