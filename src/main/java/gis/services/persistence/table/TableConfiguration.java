/*
 * Holds a restored table model with its key, per-column type tokens and print names, and turns
 * them into column attributes on request. getColumnAttributes pairs each model column name with
 * its print name, falling back to the column name, and with an attribute type mapped from the
 * stored token.
 */
package gis.services.persistence.table;

import de.gallanix.cadenza.core.result.ColumnAttribute;
import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.lib.attribute.AttributeType;

import javax.swing.table.TableModel;

public class TableConfiguration {

  private final TableModel tableModel;

  private final Integer key;

  private final String[] printNames;

  private final String[] types;

  public TableConfiguration(int key, TableModel tableModel, String[] attributeTypes,
      String[] printNames) {
    this.types = attributeTypes;
    this.printNames = printNames;
    this.key = new Integer(key);
    this.tableModel = tableModel;
  }

  public Integer getKey() {
    return key;
  }

  public TableModel getTableModel() {
    return tableModel;
  }

  public IColumnAttribute[] getColumnAttributes() {
    // Sized by printNames, not by the model's column count, so printNames and types must cover
    // every model column; TableHandler allocates both arrays with numCols.
    final IColumnAttribute[] columnAttributes = new IColumnAttribute[printNames.length];
    for (int index = 0; index < columnAttributes.length; index++) {
      final String name = tableModel.getColumnName(index);
      final String printName = (printNames[index] == null ? name : printNames[index]);
      // When no type array was given, every column becomes a string attribute.
      final AttributeType type = types == null
          ? AttributeType.STRING
          : getAttributeType(types[index]);
      columnAttributes[index] = new ColumnAttribute(name, true, printName, type);
    }
    return columnAttributes;
  }

  /**
   * Unknown or null tokens fall back to STRING; for example "boolean" yields STRING.
   */
  private AttributeType getAttributeType(String type) {
    if (type == null || type.equals(IGisTableXmlConstants.VALUE_STRING)) {
      return AttributeType.STRING;
    }

    if (type.equals(IGisTableXmlConstants.VALUE_FLOAT)) {
      return AttributeType.FLOAT;
    }

    if (type.equals(IGisTableXmlConstants.VALUE_INT)) {
      return AttributeType.INT;
    }

    if (type.equals(IGisTableXmlConstants.VALUE_LONG)) {
      return AttributeType.LONG;
    }

    if (type.equals(IGisTableXmlConstants.VALUE_DOUBLE)) {
      return AttributeType.DOUBLE;
    }

    if (type.equals(IGisTableXmlConstants.VALUE_DATE)) {
      return AttributeType.DATE;
    }

    if (type.equals(IGisTableXmlConstants.VALUE_BYTE)) {
      return AttributeType.BYTE;
    }

    if (type.equals(IGisTableXmlConstants.VALUE_NUMBER)) {
      return AttributeType.NUMBER;
    }

    return AttributeType.STRING;
  }

}
