/*
 * Supplies print names for serialized table columns by asking a layer's attribute configuration
 * for the display name of each column name.
 */
package gis.services.persistence.table;

import de.gallanix.gis.gisterm.map.layer.feature.attribute.IFeatureAttributeConfiguration;

public class FeatureLayerTablePrintNameProvider implements ITableModelPrintNameProvider {

  private final IFeatureAttributeConfiguration attributeConfiguration;

  public FeatureLayerTablePrintNameProvider(
      IFeatureAttributeConfiguration attributeConfiguration) {
    this.attributeConfiguration = attributeConfiguration;
  }

  @Override
  public String getColumnPrintName(String columnName) {
    return attributeConfiguration.getDisplayName(columnName);
  }
}
