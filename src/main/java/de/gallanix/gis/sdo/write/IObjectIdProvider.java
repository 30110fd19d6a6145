/*
 * Supplies an object id on demand; obtaining it may throw SQLException.
 */
package de.gallanix.gis.sdo.write;

import java.sql.SQLException;

public interface IObjectIdProvider {

  public Object getObjectId() throws SQLException;
}
