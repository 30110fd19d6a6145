/*
 * Describes one pessimistic SDO edit session: the edited table, a staging table, both attribute
 * lists, the geometry and geometry-identifier columns, the SRID, and how to open database
 * connections.
 */
package net.gallanix.gis.sdo.cadenza.pessimistic.edit;

import de.gallanix.gis.sdo.attribute.ISdoAttributeDescription;
import de.gallanix.lib.table.IQualifiedTableName;

import java.sql.Connection;
import java.sql.SQLException;

import net.gallanix.gis.cadenza.pessimistic.edit.IPessimisticEditSessionContext;

public interface IPessimisticSdoEditSessionContext extends
    IPessimisticEditSessionContext<IPessimisticSdoEditSessionId> {

  public Connection createConnection() throws SQLException;

  public IQualifiedTableName getTable();

  public ISdoAttributeDescription[] getAttributeDescriptions();

  /**
   * Pairs with getStagingTableAttributeDescriptions, just as getTable pairs with
   * getAttributeDescriptions.
   */
  public IQualifiedTableName getStagingTable();

  public ISdoAttributeDescription[] getStagingTableAttributeDescriptions();

  public String getGeometryIdentfierColumnName();

  public String getGeometryColumnName();

  public int getSrid();
}
