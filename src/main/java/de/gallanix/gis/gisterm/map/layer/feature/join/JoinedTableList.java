/*
 * Mutable list of joined tables that keeps insertion order and removes tables by key table model.
 * Lookup compares models by identity rather than equals, so two equal but distinct models do not
 * match. Only the first match is removed, and removing an absent model does nothing.
 * getJoinedTables returns a new array, so changing that array leaves the list intact.
 */
package de.gallanix.gis.gisterm.map.layer.feature.join;

import gis.gisterm.KeyTableModel;

import java.util.ArrayList;
import java.util.List;

public class JoinedTableList implements IJoinedTableList {

  private final List<IJoinedTable> tables;

  public JoinedTableList() {
    this.tables = new ArrayList<IJoinedTable>();
  }

  public void add(IJoinedTable joinTable) {
    tables.add(joinTable);
  }

  public void remove(KeyTableModel keyTableModel) {
    int index = indexOf(keyTableModel);
    if (index == -1) {
      return;
    }
    tables.remove(index);
  }

  private int indexOf(KeyTableModel keyTableModel) {
    for (int i = 0; i < tables.size(); i++) {
      if (getJoinedTable(i).getKeyTableModel() == keyTableModel) {
        return i;
      }
    }
    return -1;
  }

  public int getJoinedTableCount() {
    return tables.size();
  }

  public IJoinedTable getJoinedTable(int index) {
    return tables.get(index);
  }

  public IJoinedTable[] getJoinedTables() {
    return tables.toArray(new IJoinedTable[tables.size()]);
  }
}
