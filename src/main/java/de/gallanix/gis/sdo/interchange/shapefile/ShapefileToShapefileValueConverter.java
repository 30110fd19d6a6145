/*
 * Converts one attribute value from a source shapefile attribute type to a target type. Shape
 * values go through the wrapped arc entity converter, and numbers are narrowed or widened to the
 * target number type. Any pairing it does not handle returns the value unchanged.
 */
package de.gallanix.gis.sdo.interchange.shapefile;

import de.gallanix.gis.shapefile.layer.ShapefileAttributeType;
import de.gallanix.gis.shapefile.layer.interchange.IShapefileToShapefileValueConverter;
import de.gallanix.gis.shapefile.layer.interchange.ShapefileToShapefileConverterException;

import gis.shared.shapefile.IArcEntity;

public class ShapefileToShapefileValueConverter implements IShapefileToShapefileValueConverter {

  private final IArcEntitytoArcEntityConverter converter;

  public ShapefileToShapefileValueConverter(IArcEntitytoArcEntityConverter converter) {
    this.converter = converter;
  }

  @Override
  public Object convert(
      ShapefileAttributeType sourcetype,
      ShapefileAttributeType targetType,
      Object value) throws ShapefileToShapefileConverterException {
    // Null always returns null, and equal types pass through unchanged, except SHAPE, which always
    // goes through the arc converter even when both sides are SHAPE.
    if (value == null || (sourcetype != ShapefileAttributeType.SHAPE && sourcetype.equals(targetType))) {
      // no conversion required
      return value;
    }
    switch (targetType) {
      case SHAPE:
        try {
          // Assumes the value is an IArcEntity; any other object fails with ClassCastException
          // rather than the checked converter exception.
          IArcEntity arcEntity = (IArcEntity) value;
          return converter.convert(arcEntity);
        }
        catch (ArcEntityToArcEntityConverterException e) {
          throw new ShapefileToShapefileConverterException(e);
        }
      case STRING:
        return value.toString();
      case INTEGER:
        if (sourcetype.isNumber()) {
          return ((Number) value).intValue();
        }
        // A non-numeric source falls through to the final return, e.g. STRING "12" to INTEGER
        // stays the string "12".
        break;
      case DOUBLE:
        if (sourcetype.isNumber()) {
          return ((Number) value).doubleValue();
        }
        break;
      case LONG:
        if (sourcetype.isNumber()) {
          return ((Number) value).longValue();
        }
        break;
      case FLOAT:
        if (sourcetype.isNumber()) {
          return ((Number) value).floatValue();
        }
        break;
      case BOOLEAN:
        if (sourcetype.isNumber()) {
          // The value is truncated before the test, e.g. 2.7 gives 2 and true, while 0.5 gives 0
          // and false.
          return ((Number) value).intValue() != 0;
        }
        break;
      // DATE targets are never converted; the value is returned as given.
      case DATE:
        break;
      default:
        break;
    }
    return value;
  }
}
