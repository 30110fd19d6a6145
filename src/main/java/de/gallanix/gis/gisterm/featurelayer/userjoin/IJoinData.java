/*
 * Supplies a table, its int keys, a print name and theme attribute names.
 */
package de.gallanix.gis.gisterm.featurelayer.userjoin;

import javax.swing.table.TableModel;

public interface IJoinData {

  TableModel getTable();

  int[] getTableKeys();

  String getPrintName();

  String[] getThemeAttributeNames();
}
