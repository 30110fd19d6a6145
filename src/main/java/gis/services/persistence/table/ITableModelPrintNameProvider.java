/*
 * Maps a column name to the label stored as its print name.
 */
package gis.services.persistence.table;

public interface ITableModelPrintNameProvider {
  public String getColumnPrintName(String columnName);
}
