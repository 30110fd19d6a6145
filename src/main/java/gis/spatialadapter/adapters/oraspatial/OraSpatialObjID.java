/*
 * Identifies a feature by its table name, column name and GID string. Equality and the hash use
 * all three parts and accept nulls; toString concatenates them, and the proxy id uses only the
 * GID.
 */
package gis.spatialadapter.adapters.oraspatial;

import de.gallanix.gis.gisterm.map.layer.feature.id.FeatureProxyId;
import de.gallanix.gis.gisterm.map.layer.feature.id.IFeatureProxyId;

import gis.gistermserver.abstraction.IFeatureId;

import java.util.Objects;

public class OraSpatialObjID implements IFeatureId {

  private final String tableName;

  private final String columnName;

  private final String gid;


  public OraSpatialObjID( String tableName, String columnName, String gid ) {
    this.tableName = tableName;
    this.columnName = columnName;
    this.gid = gid;
  }

  public String getTableName() {
    return tableName;
  }

  public String getColumnName() {
    return columnName;
  }

  public String getGID() {
    return gid;
  }

  public String getGIDAsString() {
    // Wraps the GID in single quotes; for example, GID 42 gives '42'.
    return "'" + gid + "'"; //$NON-NLS-1$ //$NON-NLS-2$
  }

  public long getGIDAsLong() {
    // Throws NumberFormatException when the GID is null or is not a decimal long, for example
    // "A7".
    return Long.parseLong( gid );
  }



  @Override
  public String toString() {
    // Concatenation without separators. For example, table T, column GEOM and GID 7 give "TGEOM7".
    return tableName + columnName + gid;
  }


  @Override
  public boolean equals( Object o ) {
    if ( o instanceof OraSpatialObjID ) {
      OraSpatialObjID other = ( OraSpatialObjID ) o;
      return Objects.equals( tableName, other.tableName ) && Objects.equals( columnName, other.columnName )
          && Objects.equals( gid, other.gid );
    }
    return false;
  }


  @Override
  public int hashCode() {
    // Hashes the same three fields that equals compares, so equal ids always produce the same
    // hash.
    return Objects.hash( tableName, columnName, gid );
  }

  // TODO: !!!!! Vorsicht: diese Implementierung kann zu vielen kollidierenden GIDs führen
  @Override
  public IFeatureProxyId getFeatureProxyId() {
    return new FeatureProxyId( gid );
  }

}
