package de.gallanix.gis.gisterm.table;

import de.gallanix.lib.table.ITable;

/**
 * Interface defining a secondary key field.
 * <p>
 * Objects which implement this interface can be added to ATable for displaying data.
 * </p>
 */
public interface ITabularField extends ITable {

  /**
   * Returns the name for the specified column.
   * 
   * @param col
   *          the specified column.
   * @return The name for the specified column.
   */
  public String getColumnName(int col);

  /**
   * Returns the data type for the specified column.
   * 
   * @param i
   *          the specified column.
   * @return The data type for the specified column.
   */
  public Class<? extends Object> getColumnClass(int i);
}
