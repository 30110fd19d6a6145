/*
 * Describes a read-only table column that shows, in each row, the SDO attribute description at the
 * same index in the list model. Its cells are never editable, and setValueAt discards any value it
 * gets.
 */
package de.gallanix.gis.sdo.management.layer.interchange.wizard.attributemapping;

import de.gallanix.gis.sdo.attribute.ISdoAttributeDescription;
import de.gallanix.gis.sdo.management.messages.GisSdoManagementMessages;

import net.gallanix.commons.core.list.IListModel;
import net.gallanix.commons.swing.table.ITableModelColumnSettings;

public class SdoAttributeColumnSettings implements
    ITableModelColumnSettings<ISdoAttributeDescription> {

  /**
   * Rows are read by index from this list, so row i shows item i and the table's rows follow the
   * list's order.
   */
  private final IListModel<ISdoAttributeDescription> attributeDescriptionModel;

  public SdoAttributeColumnSettings(
      IListModel<ISdoAttributeDescription> sdoAttributeDescriptionModel) {
    this.attributeDescriptionModel = sdoAttributeDescriptionModel;
  }

  @Override
  public String getColumnName() {
    return GisSdoManagementMessages.SdoAttributeColumnSettings_ColumnName;
  }

  @Override
  public Class<ISdoAttributeDescription> getItemClass() {
    return ISdoAttributeDescription.class;
  }

  /**
   * Returning false for every row keeps the table from editing, so the ignoring setValueAt is
   * never needed.
   */
  @Override
  public boolean isCellEditable(int rowIndex) {
    return false;
  }

  @Override
  public ISdoAttributeDescription getValueAt(int rowIndex) {
    return attributeDescriptionModel.getItem(rowIndex);
  }

  @Override
  public void setValueAt(ISdoAttributeDescription value, int rowIndex) {
    // this setter should not be used
    return;
  }

}
