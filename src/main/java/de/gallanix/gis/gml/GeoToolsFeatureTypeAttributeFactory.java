/*
 * Turns a GeoTools feature type into an array of column attributes for tabular results and leaves
 * out the default geometry attribute. Each remaining attribute uses its name as both column name
 * and print name, and its Java class is mapped to a library attribute type.
 */
package de.gallanix.gis.gml;

import de.gallanix.cadenza.core.result.ColumnAttribute;
import de.gallanix.cadenza.core.result.IColumnAttribute;

import java.util.ArrayList;
import java.util.List;

import org.geotools.feature.AttributeType;
import org.geotools.feature.FeatureType;

public class GeoToolsFeatureTypeAttributeFactory {

  public static IColumnAttribute[] createLayerAttributeList(FeatureType featureType) {
    final List<IColumnAttribute> allAttributes = new ArrayList<IColumnAttribute>();
    final AttributeType[] attributeTypes = featureType.getAttributeTypes();
    for (int index = 0; index < attributeTypes.length; index++) {
      final AttributeType geoToolsAttributeType = attributeTypes[index];
      // Uses equals, so only the attribute equal to the default geometry is dropped; any other
      // geometry-typed attributes stay in the list.
      if (!geoToolsAttributeType.equals(featureType.getDefaultGeometry())) {
        allAttributes.add(createColumnAttribute(geoToolsAttributeType));
      }
    }
    // Column order follows the feature type's attribute order; a type that holds only its default
    // geometry yields an empty array.
    return allAttributes.toArray(new IColumnAttribute[allAttributes.size()]);
  }

  private static IColumnAttribute createColumnAttribute(AttributeType geoToolsAttributeType) {
    final Class type = geoToolsAttributeType.getType();
    final String name = geoToolsAttributeType.getName();

    // TODO build nice PrintName
    String printName = name;

    // The type lookup goes through the library's fully qualified AttributeType, which is a
    // different class from the imported GeoTools AttributeType.
    return new ColumnAttribute(name, true, printName, de.gallanix.lib.attribute.AttributeType.getByClass(type));
  }
}
