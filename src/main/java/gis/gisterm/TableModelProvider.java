package gis.gisterm;

import gis.shared.util.DataProvider;

import javax.swing.table.TableModel;

/**
 * Provider fuer TableModels aller Bauarten.
 * 
 */
public interface TableModelProvider extends DataProvider {

  /**
   * Gibt Tabelle zu gegebenem Schluessel zurueck.
   */
  public TableModel getTableModel(String key);

}
