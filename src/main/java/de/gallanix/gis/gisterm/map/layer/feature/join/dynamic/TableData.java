/*
 * Pairs a key table model with the column attributes that describe it. The constructor rejects
 * null and null array elements, and neither field changes afterwards.
 */
package de.gallanix.gis.gisterm.map.layer.feature.join.dynamic;

import de.gallanix.cadenza.core.result.IColumnAttribute;

import gis.gisterm.KeyTableModel;

import net.gallanix.commons.core.util.Ensure;

public class TableData {
  private final KeyTableModel keyTableModel;
  private final IColumnAttribute[] columnAttributes;

  public TableData(KeyTableModel keyTableModel, IColumnAttribute[] columnAttributes) {
    super();
    Ensure.ensureArgumentNotNull(keyTableModel);
    Ensure.ensureArgumentNotNull(columnAttributes);
    Ensure.ensureArgumentArrayContentsNotNull(columnAttributes);
    this.keyTableModel = keyTableModel;
    this.columnAttributes = columnAttributes;
  }

  public KeyTableModel getKeyTableModel() {
    return keyTableModel;
  }

  /**
   * Returns the stored array itself, so changes a caller makes to it show through to every later
   * caller.
   */
  public IColumnAttribute[] getColumnAttributes() {
    return columnAttributes;
  }
}
