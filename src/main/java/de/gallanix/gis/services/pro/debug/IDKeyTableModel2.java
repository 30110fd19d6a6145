/*
 * A key table model that identifies itself with the fixed ID "GISterm" and the fixed class name of
 * a debug service as its data provider.
 */
package de.gallanix.gis.services.pro.debug;

import gis.gisterm.DefaultKeyTableModel;
import gis.shared.util.IDProvider;

class IDKeyTableModel2 extends DefaultKeyTableModel implements IDProvider {

  public IDKeyTableModel2(int[] keys, Object[] columnNames, int rowCount) {
    super(keys, columnNames);
  }
  
  @Override
  public String getID() {
    return "GISterm";
  }

  @Override
  public String getDataProviderClassName() {
    return "gis.services.debug.DebugService";
  }
}
