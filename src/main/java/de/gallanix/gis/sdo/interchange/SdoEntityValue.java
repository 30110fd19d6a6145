package de.gallanix.gis.sdo.interchange;

import java.sql.Connection;

/**
 * A column value that is already known; the connection is not needed to get it.
 */
public class SdoEntityValue implements ISdoEntityValue {

  private final String columnId;
  private final Object value;

  public SdoEntityValue(String columnId, Object value) {
    this.columnId = columnId;
    this.value = value;
  }

  @Override
  public String getIdentifier() {
    return columnId;
  }

  @Override
  public Object getValue(Connection connection) {
    return value;
  }
}
