/*
 * Supplies one column name and its value, which may depend on the given entity and object id
 * provider.
 */
package de.gallanix.gis.sdo.write;

import gis.shared.shapefile.IArcEntity;

import java.sql.SQLException;

public interface IOracleAttributeProvider {

  public Object getAttributeValue(IArcEntity geometry, IObjectIdProvider objectIdEvaluator)
      throws SQLException;

  public String getOracleAttributeName();
}
