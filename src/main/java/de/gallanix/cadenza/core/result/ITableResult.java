package de.gallanix.cadenza.core.result;

import de.gallanix.cadenza.core.businessobject.ICadenzaObjectType;

import javax.swing.table.TableModel;

/**
 * A table with column attributes, its meta data and the business object type of its rows.
 */
public interface ITableResult
{
  TableModel getTableModel();

  int getColumnCount();

  IColumnAttribute getColumnAttribute(int column);

  IColumnAttribute[] getColumnAttributes();

  /** The meta data, or null if unknown. */
  ITableMetaData getMetaData();

  /** The type of the rows, or null if unknown. */
  ICadenzaObjectType getCadenzaObjectType();
}
