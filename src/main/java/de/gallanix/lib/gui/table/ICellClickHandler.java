package de.gallanix.lib.gui.table;

import java.awt.event.MouseEvent;

import javax.swing.JTable;

/**
 * Reacts to a click on a table cell.
 */
public interface ICellClickHandler
{
  /** @return whether the click was handled (later handlers are then not asked) */
  boolean handleCellClick(JTable table, int row, int column, MouseEvent event);
}
