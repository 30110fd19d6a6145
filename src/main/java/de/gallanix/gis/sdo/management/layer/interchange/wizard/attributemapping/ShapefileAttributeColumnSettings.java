/*
 * Describes the editable table column holding the Shapefile attribute mapped to each row's SDO
 * attribute. Reading wraps the row's current mapping in an AddMappingForShapeAttributeModifier.
 * Writing hands the edited modifier the mapping model and the row's SDO attribute, so the modifier
 * decides whether a mapping is added or removed.
 */
package de.gallanix.gis.sdo.management.layer.interchange.wizard.attributemapping;

import de.gallanix.gis.sdo.attribute.ISdoAttributeDescription;
import de.gallanix.gis.sdo.management.messages.GisSdoManagementMessages;

import net.gallanix.commons.core.list.IListModel;
import net.gallanix.commons.swing.table.ITableModelColumnSettings;

public class ShapefileAttributeColumnSettings implements
    ITableModelColumnSettings<ISdoToShapefileAttributeMappingModifier> {

  private final IListModel<ISdoAttributeDescription> attributeDescriptionModel;
  private final AttributeMappingModel attributeMappingModel;

  public ShapefileAttributeColumnSettings(
      IListModel<ISdoAttributeDescription> sdoAttributeDescriptionModel,
      AttributeMappingModel attributeMappingModel) {
    this.attributeDescriptionModel = sdoAttributeDescriptionModel;
    this.attributeMappingModel = attributeMappingModel;
  }

  @Override
  public String getColumnName() {
    return GisSdoManagementMessages.ShapefileAttributeColumnSettings_ColumnName;
  }

  @Override
  public Class<ISdoToShapefileAttributeMappingModifier> getItemClass() {
    return ISdoToShapefileAttributeMappingModifier.class;
  }

  @Override
  public boolean isCellEditable(int rowIndex) {
    return true;
  }

  /**
   * The row index picks the SDO attribute from the list model, and its entry in the mapping
   * supplies the Shapefile attribute to wrap.
   */
  @Override
  public ISdoToShapefileAttributeMappingModifier getValueAt(int rowIndex) {
    // A new modifier is built on every read.
    return new AddMappingForShapeAttributeModifier(
        attributeMappingModel.getUnmodifiableMapping().get(
            attributeDescriptionModel.getItem(rowIndex)));
  }

  /**
   * value must be non-null. An editor that yields RemoveMappingAttributeModifier.INSTANCE deletes
   * the row's mapping, while an add modifier sets its own Shapefile attribute for the row.
   */
  @Override
  public void setValueAt(ISdoToShapefileAttributeMappingModifier value, int rowIndex) {
    value.apply(
        attributeMappingModel,
        attributeDescriptionModel.getItem(rowIndex));
  }

}
