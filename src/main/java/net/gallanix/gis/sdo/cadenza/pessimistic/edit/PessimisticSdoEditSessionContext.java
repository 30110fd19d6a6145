/*
 * Holds the settings of one pessimistic SDO edit session exactly as passed to the constructor and
 * returns them through getters. Only createConnection does work: it opens a new connection from
 * the stored description on each call. The attribute arrays are stored and returned without
 * copying, so every holder of the context shares them.
 */
package net.gallanix.gis.sdo.cadenza.pessimistic.edit;

import de.gallanix.gis.database.DatabaseUtilities;
import de.gallanix.gis.sdo.attribute.ISdoAttributeDescription;
import de.gallanix.gis.sdo.io.ISdoConnectionDescription;
import de.gallanix.lib.table.IQualifiedTableName;

import java.sql.Connection;
import java.sql.SQLException;

public class PessimisticSdoEditSessionContext implements IPessimisticSdoEditSessionContext {
  private final IPessimisticSdoEditSessionId sessionId;
  private final String user;
  private final IQualifiedTableName table;
  private final IQualifiedTableName stagingTable;
  private final String geometryIdentifierColumnName;
  private final String geometryColumnName;
  private final ISdoConnectionDescription connectionDescription;
  private final int srid;
  private final ISdoAttributeDescription[] tableAttributeDescriptions;
  private final ISdoAttributeDescription[] stagingTableAttributeDescriptions;

  /**
   * There are no null checks. The geometry identifier column name precedes the geometry column
   * name, and both are Strings, so swapped arguments still compile.
   */
  public PessimisticSdoEditSessionContext(
      IPessimisticSdoEditSessionId sessionId,
      ISdoConnectionDescription connectionDescription,
      String user,
      IQualifiedTableName table,
      IQualifiedTableName stagingTable,
      String geometryIdentifierColumnName,
      String geometryColumnName,
      ISdoAttributeDescription[] tableAttributeDescriptions,
      ISdoAttributeDescription[] stagingTableAttributeDescriptions,
      int srid) {
    this.sessionId = sessionId;
    this.user = user;
    this.table = table;
    this.stagingTable = stagingTable;
    this.geometryColumnName = geometryColumnName;
    this.geometryIdentifierColumnName = geometryIdentifierColumnName;
    this.connectionDescription = connectionDescription;
    this.tableAttributeDescriptions = tableAttributeDescriptions;
    this.stagingTableAttributeDescriptions = stagingTableAttributeDescriptions;
    this.srid = srid;
  }

  @Override
  public String getUser() {
    return user;
  }

  @Override
  public Connection createConnection() throws SQLException {
    return DatabaseUtilities.createConnection(connectionDescription);
  }

  @Override
  public IQualifiedTableName getTable() {
    return table;
  }

  @Override
  public IQualifiedTableName getStagingTable() {
    return stagingTable;
  }

  @Override
  public String getGeometryIdentfierColumnName() {
    return geometryIdentifierColumnName;
  }

  @Override
  public String getGeometryColumnName() {
    return geometryColumnName;
  }

  @Override
  public IPessimisticSdoEditSessionId getPessimisticEditSessionId() {
    return sessionId;
  }

  @Override
  public int getSrid() {
    return srid;
  }

  @Override
  public ISdoAttributeDescription[] getAttributeDescriptions() {
    return tableAttributeDescriptions;
  }

  @Override
  public ISdoAttributeDescription[] getStagingTableAttributeDescriptions() {
    return stagingTableAttributeDescriptions;
  }

}
