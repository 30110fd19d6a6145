/*
 * Contract for refreshing the unclassified JTable and the classified SortableTable of a
 * classification view.
 */
package de.gallanix.gis.gisterm.pro.map.layer.feature.classification;

import de.gallanix.lib.gui.table.SortableTable;

import javax.swing.JTable;

public interface IClassificationTableUpdateStategy {

  void updateUnclassifiedTable(JTable unclassifiedTable);

  void updateClassifiedTable(SortableTable classifiedTable);
}
