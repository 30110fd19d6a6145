/*
 * Read-only, index-based view of the tables joined to a layer.
 */
package de.gallanix.gis.gisterm.map.layer.feature.join;

public interface IJoinedTableList {

  public int getJoinedTableCount();

  public IJoinedTable getJoinedTable(int index);

  public IJoinedTable[] getJoinedTables();

}
