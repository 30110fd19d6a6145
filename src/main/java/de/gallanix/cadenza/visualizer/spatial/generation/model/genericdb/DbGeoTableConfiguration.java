/*
 * Holds a database table name and the attribute names used to join it. The constructor and both
 * setters pass each value through an Ensure check before storing it, and getClone gives a copy
 * with its own array.
 */
package de.gallanix.cadenza.visualizer.spatial.generation.model.genericdb;

import java.io.Serializable;

import net.gallanix.commons.core.util.Ensure;

public class DbGeoTableConfiguration implements Serializable {

  private String tableName;
  private String[] joinAttributeNames;

  public DbGeoTableConfiguration(String tableName, String[] geoJoinAttributeNames) {
    Ensure.ensureArgumentNotNull(tableName);
    Ensure.ensureArgumentNotNull(geoJoinAttributeNames);
    this.tableName = tableName;
    this.joinAttributeNames = geoJoinAttributeNames;
  }

  public DbGeoTableConfiguration() {
    // Defaults to an empty table name and zero join attributes, so a bare instance still passes
    // the constructor's checks.
    this("", new String[0]);
  }

  public String[] getJoinAttributeNames() {
    return joinAttributeNames;
  }

  public String getTableName() {
    return tableName;
  }

  public void setJoinAttributeNames(String[] joinAttributeNames) {
    Ensure.ensureArgumentNotNull(joinAttributeNames);
    this.joinAttributeNames = joinAttributeNames;
  }

  public void setTableName(String tableName) {
    Ensure.ensureArgumentNotNull(tableName);
    this.tableName = tableName;
  }

  public DbGeoTableConfiguration getClone() {
    // Clones the array so that edits to the copy's join names leave this instance alone; the
    // getter and setter, by contrast, hand over the array itself.
    return new DbGeoTableConfiguration(tableName, joinAttributeNames.clone());
  }
}
