/*
 * Converts one raw shapefile attribute value into the form the SDO writer stores, dispatching on
 * the attribute's shapefile type through a visitor. Geometries become JGeometry objects with the
 * configured SRID and are stored through the given connection. Dates become java.sql.Date, and
 * booleans become 1 or 0. The remaining types pass through unchanged, and a null value yields null
 * for every type.
 */
package de.gallanix.gis.sdo.interchange.shapefile;

import de.gallanix.gis.gisterm.shapefile.ShapeType;
import de.gallanix.gis.sdo.ArcEntityToJGeometryConverter;
import de.gallanix.gis.shapefile.layer.IShapefileAttributeDescription;
import de.gallanix.gis.shapefile.layer.interchange.IShapefileAttributeTypeVisitor;

import gis.shared.shapefile.ArcShapeException;
import gis.shared.shapefile.IArcEntity;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Date;

import oracle.spatial.geometry.JGeometry;

public class ShapefileToSdoValueConverter implements IShapefileToSdoValueConverter {

  /**
   * Stateless in its use here and reused for every geometry this instance converts.
   */
  private final ArcEntityToJGeometryConverter converter = new ArcEntityToJGeometryConverter();
  /**
   * SRID applied to every geometry this converter produces.
   */
  private final int srid;

  public ShapefileToSdoValueConverter(final int srid) {
    this.srid = srid;
  }

  @Override
  public Object convert(final Connection connection, final IShapefileAttributeDescription attributeDescription, final Object value) throws ShapefileToSdoConverterException {
    // Returning early lets the visitor methods cast value without null checks.
    if (value == null) {
      return null;
    }
    final IShapefileAttributeTypeVisitor<Object, ShapefileToSdoConverterException> visitor = new IShapefileAttributeTypeVisitor<Object, ShapefileToSdoConverterException>() {

      @Override
      public Object visitShape() throws ShapefileToSdoConverterException {
        try {
          final IArcEntity shape = (IArcEntity) value;
          // Null shapes become SQL null rather than an empty geometry.
          if (shape.getShapeTypeEnum().equals(ShapeType.NULL_SHAPE)) {
            return null;
          }
          final JGeometry geometry = converter.convertArcEntity(shape, srid);
          // JGeometry.store builds the database object for the geometry, which is why a connection
          // is required.
          return JGeometry.store(geometry, connection);
        }
        catch (final ArcShapeException exception) {
          throw new ShapefileToSdoConverterException(exception);
        }
        catch (SQLException exception) {
          throw new ShapefileToSdoConverterException(exception);
        }
      }

      @Override
      public Object visitString() throws ShapefileToSdoConverterException {
        return value;
      }

      @Override
      public Object visitFloat() throws ShapefileToSdoConverterException {
        return value;
      }

      @Override
      public Object visitLong() throws ShapefileToSdoConverterException {
        return value;
      }

      @Override
      public Object visitDouble() throws ShapefileToSdoConverterException {
        return value;
      }

      @Override
      public Object visitInteger() throws ShapefileToSdoConverterException {
        return value;
      }

      @Override
      public Object visitDate() throws ShapefileToSdoConverterException {
        // The millisecond time is kept; only the type changes, to the JDBC date type.
        final Date date = (Date) value;
        return new java.sql.Date(date.getTime());

      }

      @Override
      public Object visitBoolean() throws ShapefileToSdoConverterException {
        final Boolean booleanValue = (Boolean) value;
        // Stored numerically: Boolean.TRUE gives 1 and Boolean.FALSE gives 0.
        return booleanValue.booleanValue() ? 1 : 0;
      }
    };
    // The type's accept calls the one visit method that matches it and returns that method's
    // result.
    return attributeDescription.getType().accept(visitor);
  }
}
