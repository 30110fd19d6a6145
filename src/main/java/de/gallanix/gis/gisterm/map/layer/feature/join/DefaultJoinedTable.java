/*
 * Joins a key table model to features by a list of attribute names, one name per key column of the
 * model. The column attributes are rebuilt from the model on every call, so they follow its
 * current columns. The join type is null, and updateData does nothing, leaving the data as the
 * model holds it.
 */
package de.gallanix.gis.gisterm.map.layer.feature.join;

import de.gallanix.cadenza.core.result.ColumnAttribute;
import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxySet;
import de.gallanix.gis.gisterm.module.JoinTypeKey;
import de.gallanix.lib.attribute.AttributeType;

import gis.gisterm.KeyTableModel;

import java.util.ArrayList;
import java.util.List;

import net.gallanix.commons.core.util.Ensure;

public class DefaultJoinedTable implements IJoinedTable {

  private final KeyTableModel keyTableModel;
  private final String[] joinAttributes;

  /**
   * Produces one attribute per column, in column order. Each attribute passes the column name for
   * both name arguments and maps the column class to an AttributeType. A model with zero columns
   * yields an empty array.
   */
  public static IColumnAttribute[] createDefaultColumnAttributes(KeyTableModel keyTableModel)
      throws IllegalArgumentException {
    List<IColumnAttribute> columnAttribute = new ArrayList<IColumnAttribute>();
    for (int columnIndex = 0; columnIndex < keyTableModel.getColumnCount(); columnIndex++) {
      String attributeName = keyTableModel.getColumnName(columnIndex);
      AttributeType attributeType = AttributeType.getByClass(keyTableModel.getColumnClass(columnIndex));
      columnAttribute.add(new ColumnAttribute(attributeName, true, attributeName, attributeType));
    }
    return columnAttribute.toArray(new IColumnAttribute[columnAttribute.size()]);
  }

  public DefaultJoinedTable(KeyTableModel keyTableModel, String[] joinAttributes) {
    Ensure.ensureArgumentNotNull(keyTableModel);
    Ensure.ensureArgumentNotNull(joinAttributes);
    int keyColumnCount = keyTableModel.getKeyColumns().length;
    // The i-th join attribute pairs with the i-th key column, so the counts must match. For
    // example, two key columns with three names fail here, and the message names both counts.
    if (joinAttributes.length != keyColumnCount) {
      throw new IllegalArgumentException("joinIndices and keys have different length: "
          + joinAttributes.length
          + " join-Attributes vs. "
          + keyColumnCount
          + " key columns");
    }
    this.keyTableModel = keyTableModel;
    // The array is kept as given, and getJoinAttributeNames hands out that same reference, so
    // later changes by callers show through.
    this.joinAttributes = joinAttributes;
  }

  public IColumnAttribute[] getAttributes() {
    return createDefaultColumnAttributes(keyTableModel);
  }

  public String[] getJoinAttributeNames() {
    return joinAttributes;
  }

  public KeyTableModel getKeyTableModel() {
    return keyTableModel;
  }

  public JoinTypeKey getJoinTypeKey() {
    return null;
  }

  public void updateData(IFeatureProxySet featureProxies) {
  }
}
