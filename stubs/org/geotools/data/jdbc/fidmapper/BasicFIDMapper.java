/*
 * Stand-in for GeoTools' org.geotools.data.jdbc.fidmapper.BasicFIDMapper (not served by Maven Central): a feature ID made of the values of the key columns, joined by "&".
 */
package org.geotools.data.jdbc.fidmapper;

public class BasicFIDMapper implements FIDMapper {

  private static final long serialVersionUID = 1L;

  private final String[] columnNames;

  private final boolean returnFIDColumnsAsAttributes;

  public BasicFIDMapper(String[] columnNames, boolean returnFIDColumnsAsAttributes) {
    this.columnNames = columnNames.clone();
    this.returnFIDColumnsAsAttributes = returnFIDColumnsAsAttributes;
  }

  @Override
  public int getColumnCount() {
    return columnNames.length;
  }

  @Override
  public String getColumnName(int column) {
    return columnNames[column];
  }

  @Override
  public String getID(Object[] keyValues) {
    if (columnNames.length == 0) {
      return null;
    }
    StringBuilder id = new StringBuilder();
    for (int i = 0; i < keyValues.length; i++) {
      id.append(i == 0 ? "" : "&").append(keyValues[i]);
    }
    return id.toString();
  }

  @Override
  public boolean returnFIDColumnsAsAttributes() {
    return returnFIDColumnsAsAttributes;
  }
}
