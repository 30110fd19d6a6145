/*
 * Supplies a fixed column name and value, ignores the entity and id provider, and converts date
 * values to java.sql.Date.
 */
package de.gallanix.gis.sdo.write;

import gis.shared.shapefile.IArcEntity;

import java.sql.SQLException;
import java.util.Date;

/**
 * This class can also handle <code>null</code> attributeValues.
 */
public class SimpleAttributeProvider implements IOracleAttributeProvider {

  private final String attributeName;
  private final Object attributeValue;

  public SimpleAttributeProvider(String attributeName, Object attributeValue) {
    this.attributeName = attributeName;
    this.attributeValue = attributeValue;
  }

  @Override
  public Object getAttributeValue(IArcEntity entity, IObjectIdProvider objectIdProvider)
      throws SQLException {
    // java.sql.Date and Timestamp also match, since both extend java.util.Date. Each is replaced
    // by a java.sql.Date built from getTime(), so a Timestamp does not keep its type.
    if (attributeValue instanceof Date) {
      return new java.sql.Date(((Date) attributeValue).getTime());
    }
    return attributeValue;
  }

  @Override
  public String getOracleAttributeName() {
    return attributeName;
  }

}
