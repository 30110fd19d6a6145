/*
 * Serves as both DefaultCellEditor and TableCellRenderer, so rendering and editing share the
 * subclass logic: the final Swing entry points ask the subclass for a component, color it from the
 * table's normal or selection colors, and return it. The editor remembers the cell value it was
 * opened with and returns that same object when editing stops, so subclasses apply edits by
 * changing that value object.
 */
package de.gallanix.gis.gisterm.pro.table;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellRenderer;

public abstract class AbstractGisCellView extends DefaultCellEditor implements TableCellRenderer {

  /**
   * Value passed to the most recent editor call; getCellEditorValue returns it unchanged.
   */
  private Object lastEdited;

  protected AbstractGisCellView(JCheckBox checkBox) {
    super(checkBox);
  }

  protected AbstractGisCellView(JComboBox comboBox) {
    super(comboBox);
  }

  protected AbstractGisCellView(JTextField textField) {
    super(textField);
  }

  @Override
  public final Component getTableCellEditorComponent(JTable table, Object value,
      boolean isSelected,
      int row, int column) {
    // The subclass builds a new component for each edit instead of reusing the one given to the
    // constructor.
    JComponent component = getTableCellEditComponent(table, value);
    lastEdited = value;
    setEditComponentColors(table, component, isSelected);
    return component;
  }

  protected abstract JComponent getTableCellEditComponent(JTable table, Object value);

  /**
   * Kept separate from renderer coloring so a subclass can leave the editor with its default look
   * by overriding this with nothing.
   */
  protected void setEditComponentColors(JTable parent, JComponent component, boolean isSelected) {
    setBackgroudColor(component, parent, isSelected);
    setForgroundColor(component, parent, isSelected);
  }

  protected void setRendererComponentColors(JTable parent,
      JComponent component,
      boolean isSelected) {
    setBackgroudColor(component, parent, isSelected);
    setForgroundColor(component, parent, isSelected);
  }

  @Override
  public final Object getCellEditorValue() {
    return lastEdited;
  }

  /**
   * Picks the selection foreground for selected cells and the table's normal foreground otherwise;
   * setBackgroudColor does the same for the background.
   */
  protected final void setForgroundColor(JComponent component, JTable parent, boolean select) {
    if (select) {
      component.setForeground(parent.getSelectionForeground());
    }
    else {
      component.setForeground(parent.getForeground());
    }
  }

  protected final void setBackgroudColor(JComponent component, JTable parent, boolean select) {
    if (select) {
      component.setBackground(parent.getSelectionBackground());
    }
    else {
      component.setBackground(parent.getBackground());
    }
  }

  @Override
  public final Component getTableCellRendererComponent(JTable table, Object value,
      boolean isSelected,
      boolean hasFocus, int row, int column) {
    JComponent component = getTableCellRendererComponent(table, value);
    setRendererComponentColors(table, component, isSelected);
    return component;
  }

  protected abstract JComponent getTableCellRendererComponent(JTable table, Object value);
}
