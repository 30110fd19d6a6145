/*
 * Delegates cell rendering to a wrapped renderer and then adjusts the foreground. Non-null values
 * get the table's normal or selection colour. Null values are rendered as the configured text,
 * grey when not selected and with no tool tip.
 */
package de.gallanix.cadenza.pro.view.table;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Renders attribute cells with another renderer; empty (null) cells show the given text in grey.
 */
public class AttributeTableCellRenderer implements TableCellRenderer
{
  private final String nullValueDisplayText;
  private final TableCellRenderer renderer;

  public AttributeTableCellRenderer(String nullValueDisplayText, TableCellRenderer renderer)
  {
    this.nullValueDisplayText = nullValueDisplayText;
    this.renderer = renderer;
  }

  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
      int row, int column)
  {
    if (value != null)
    {
      Component component = renderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      // The colour is reset here because a reused renderer component may still carry the grey set
      // for an earlier null cell.
      component.setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
      return component;
    }
    Component component = renderer.getTableCellRendererComponent(table, nullValueDisplayText, isSelected, hasFocus,
        row, column);
    // Selected null cells keep the foreground the delegate set for the selected state.
    if (!isSelected)
    {
      component.setForeground(Color.GRAY);
    }
    if (component instanceof JLabel)
    {
      ((JLabel) component).setToolTipText(null);
    }
    return component;
  }
}
