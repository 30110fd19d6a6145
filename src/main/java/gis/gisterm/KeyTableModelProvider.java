/*
 * Data provider that hands out key table models by name.
 */
package gis.gisterm;

import gis.shared.util.DataProvider;

public interface KeyTableModelProvider extends DataProvider {
  public KeyTableModel getKeyTableModel(String name);
}
