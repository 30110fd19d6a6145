/*
 * Entity value whose column id is fixed, but whose value the provider computes on every getValue
 * call from the caller's connection. Nothing is cached, so each call asks the provider again.
 */
package de.gallanix.gis.sdo.interchange;

import java.sql.Connection;
import java.sql.SQLException;

public class SdoProviderEntityValue implements ISdoEntityValue {

  private final String columnId;
  private final ISdoValueProvider<Object> valueProvider;

  public SdoProviderEntityValue(String columnId, ISdoValueProvider<Object> valueProvider) {
    this.columnId = columnId;
    this.valueProvider = valueProvider;
  }

  @Override
  public String getIdentifier() {
    return columnId;
  }

  @Override
  public Object getValue(Connection connection) throws SQLException {
    return valueProvider.getValue(connection);
  }

}
