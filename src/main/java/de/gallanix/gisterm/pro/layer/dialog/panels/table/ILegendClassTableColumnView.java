/*
 * Describes a legend-class table column: its header, tool tip and value class, and createValue,
 * which derives the cell value from a legend class and geometry type.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.table;

import de.gallanix.gis.core.geometry.GeometryType;

import gis.gisterm.map.featurelayer.legend.classes.ILegendClass;

import net.gallanix.commons.swing.smarttable.ITableColumnViewSettings;

public interface ILegendClassTableColumnView extends ITableColumnViewSettings {

  public String getTableHeader();

  public Object createValue(ILegendClass legendClass, GeometryType geometryType);

  public Class getColumnClass();

  public String getToolTipText();
}
