/*
 * Builds one SDO entity from one shapefile record by walking the target attribute descriptions in
 * array order. For each target attribute it uses the first source that applies: a mapped shapefile
 * column, whose raw value goes through the value converter; otherwise a configured value provider;
 * otherwise a provider that yields null. Every description therefore contributes exactly one
 * value, and the values keep the order of the descriptions array.
 */
package de.gallanix.gis.sdo.interchange.shapefile;

import de.gallanix.gis.sdo.attribute.ISdoAttributeDescription;
import de.gallanix.gis.sdo.interchange.ISdoEntity;
import de.gallanix.gis.sdo.interchange.ISdoEntityValue;
import de.gallanix.gis.sdo.interchange.ISdoValueProvider;
import de.gallanix.gis.sdo.interchange.SdoEntity;
import de.gallanix.gis.sdo.interchange.SdoEntityValue;
import de.gallanix.gis.sdo.interchange.SdoProviderEntityValue;
import de.gallanix.gis.shapefile.layer.IShapefileAttributeDescription;
import de.gallanix.gis.shapefile.layer.interchange.IShapefileEntity;
import de.gallanix.gis.shapefile.layer.interchange.IShapfileEntityValue;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShapefileToSdoEntityConverter implements IShapefileToSdoEntityConverter {

  /**
   * Target SDO attribute to source shapefile column; a key mapped to null counts as unmapped.
   */
  private final Map<ISdoAttributeDescription, IShapefileAttributeDescription> mapping;
  private final IShapefileToSdoValueConverter converter;

  /**
   * Fallback providers for target attributes that have no shapefile column.
   */
  private final Map<ISdoAttributeDescription, ISdoValueProvider<Object>> valueProvider;

  public ShapefileToSdoEntityConverter(final IShapefileToSdoValueConverter converter,
      final Map<ISdoAttributeDescription, IShapefileAttributeDescription> mapping,
      final Map<ISdoAttributeDescription, ISdoValueProvider<Object>> valueProvider) {
    this.converter = converter;
    this.mapping = mapping;
    this.valueProvider = valueProvider;
  }

  /**
   * The connection is passed through to the value converter, which needs it to store geometries.
   */
  @Override
  public ISdoEntity convert(Connection connection, ISdoAttributeDescription[] attributeDescriptions, IShapefileEntity shapefileEntity) throws ShapefileToSdoConverterException {
    List<ISdoEntityValue> values = new ArrayList<ISdoEntityValue>();
    for (ISdoAttributeDescription sdoAttributeDescription : attributeDescriptions) {
      // Requiring both containsKey and a non-null entry sends keys that are mapped to null to the
      // provider branches, just like absent keys.
      if (mapping.containsKey(sdoAttributeDescription) && mapping.get(sdoAttributeDescription) != null) {
        IShapefileAttributeDescription shapefileAttributeDescription = mapping.get(sdoAttributeDescription);
        IShapfileEntityValue entityValue = shapefileEntity.getValue(shapefileAttributeDescription.getColumnId());
        Object value = converter.convert(connection,
            shapefileAttributeDescription,
            entityValue == null ? null : entityValue.getValue(null));
        values.add(new SdoEntityValue(sdoAttributeDescription.getColumnId(), value));
      }
      else if (valueProvider.containsKey(sdoAttributeDescription) && valueProvider.get(sdoAttributeDescription) != null) {
        // The provider is wrapped as it is; it is not called here.
        values.add(new SdoProviderEntityValue(sdoAttributeDescription.getColumnId(), valueProvider.get(sdoAttributeDescription)));
      }
      else {
        // Placeholder provider that returns null, so unmapped attributes with no provider still
        // take their slot in the value list.
        values.add(new SdoProviderEntityValue(sdoAttributeDescription.getColumnId(), new ISdoValueProvider<Object>() {

          @Override
          public Object getValue(Connection connection) throws SQLException {
            return null;
          }
        }));
      }
    }
    return new SdoEntity(values);
  }
}
