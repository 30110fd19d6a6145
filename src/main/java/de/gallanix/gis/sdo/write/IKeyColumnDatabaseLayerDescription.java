/*
 * Names the schema, table, geometry column, key column and SRID that the persisters need to
 * address one layer.
 */
package de.gallanix.gis.sdo.write;

public interface IKeyColumnDatabaseLayerDescription {

  public String getSchemaName();

  public String getTableName();

  public String getGeometryColumnName();

  public int getSrid();

  public String getKeyColumnName();

}
