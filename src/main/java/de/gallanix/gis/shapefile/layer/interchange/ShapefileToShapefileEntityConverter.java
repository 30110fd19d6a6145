/*
 * Reshapes a source shapefile entity into a target layout. It uses a map from target attribute
 * descriptions to source descriptions, and a value converter that turns each source value into the
 * target type. The result has one value per target description, in the order given, keyed by the
 * target column id.
 */
package de.gallanix.gis.shapefile.layer.interchange;

import de.gallanix.gis.shapefile.layer.IShapefileAttributeDescription;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShapefileToShapefileEntityConverter implements IShapefileToShapefileEntityConverter {

  /**
   * Keyed by target description, with the source description as value. A missing key or a null
   * value both mean the target column is unmapped.
   */
  private final Map<IShapefileAttributeDescription, IShapefileAttributeDescription> mapping;
  private final IShapefileToShapefileValueConverter converter;

  public ShapefileToShapefileEntityConverter(
      Map<IShapefileAttributeDescription, IShapefileAttributeDescription> mapping,
      IShapefileToShapefileValueConverter converter) {
    this.mapping = mapping;
    this.converter = converter;
  }

  @Override
  public IShapefileEntity convert(
      IShapefileAttributeDescription[] targteAttributeDescriptions,
      IShapefileEntity shapefileEntity) throws ShapefileToShapefileConverterException {
    List<IShapfileEntityValue> entityValues = new ArrayList<IShapfileEntityValue>();
    for (IShapefileAttributeDescription targetAttributeDescription : targteAttributeDescriptions) {
      // An unmapped target still gets a value, so the result always has exactly one value per
      // target description.
      if (!mapping.containsKey(targetAttributeDescription) || mapping.get(targetAttributeDescription) == null) {
        // set null value for unmapped targets
        entityValues.add(new ShapefileEntityValue(targetAttributeDescription.getColumnId(), null));
        continue;
      }
      IShapefileAttributeDescription sourceAttributeDescription = mapping.get(targetAttributeDescription);
      // The source value is looked up by the source column id, so the mapped source description
      // must belong to the incoming entity's layout.
      IShapfileEntityValue entityValue = shapefileEntity.getValue(sourceAttributeDescription.getColumnId());
      // For example, a target INTEGER column mapped to a source STRING column gets the converter's
      // result for (STRING, INTEGER, source value) under the target's column id.
      entityValues.add(new ShapefileEntityValue(
          targetAttributeDescription.getColumnId(),
          converter.convert(
              sourceAttributeDescription.getType(),
              targetAttributeDescription.getType(),
              entityValue.getValue(null))));
    }
    return new ShapefileEntity(entityValues);
  }
}
