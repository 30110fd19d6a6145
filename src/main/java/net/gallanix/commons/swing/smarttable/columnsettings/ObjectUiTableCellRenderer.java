/*
 * Renders a cell as the label, icon and tool tip that an object ui gives for the value. For a null
 * value it shows an empty cell without asking the ui.
 */
package net.gallanix.commons.swing.smarttable.columnsettings;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import net.gallanix.commons.swing.ui.IObjectUi;

/**
 * Renders table cells with label, icon and tool tip of an object ui.
 */
public class ObjectUiTableCellRenderer extends DefaultTableCellRenderer
{
  private final IObjectUi<Object> objectUi;

  @SuppressWarnings("unchecked")
  public ObjectUiTableCellRenderer(final IObjectUi<?> objectUi)
  {
    // The cast is unchecked, so the values of the column must be of the type that the ui handles.
    this.objectUi = (IObjectUi<Object>) objectUi;
  }

  @Override
  public Component getTableCellRendererComponent(final JTable table, final Object value,
      final boolean isSelected, final boolean hasFocus, final int row, final int column)
  {
    // Null is turned into an empty string so the superclass draws no text.
    super.getTableCellRendererComponent(table, value == null ? "" : objectUi.getLabel(value), isSelected, //$NON-NLS-1$
        hasFocus, row, column);
    setIcon(value == null ? null : objectUi.getIcon(value));
    setToolTipText(value == null ? null : objectUi.getToolTipText(value));
    return this;
  }
}
