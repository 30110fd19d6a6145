/*
 * Shows boolean cells as centered check boxes and edits them with a check box editor. A positive
 * character width makes the column fixed in size, while the default count of 0 leaves it
 * resizable. When a header icon is given, the header shows the icon and moves the column name into
 * a tool tip.
 */
package net.gallanix.commons.swing.smarttable.columnsettings;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Column of boolean values shown and edited as check boxes; the header may show an icon.
 */
public class CheckBoxTableColumnSettings extends AbstractTableColumnSettings<Boolean>
{
  private final Icon headerIcon;

  public CheckBoxTableColumnSettings()
  {
    this(0);
  }

  /** @param characterCount number of characters the column is wide */
  public CheckBoxTableColumnSettings(final int characterCount)
  {
    this(characterCount, null);
  }

  public CheckBoxTableColumnSettings(final int characterCount, final Icon headerIcon)
  {
    super(getWidthForCharacters(characterCount));
    this.headerIcon = headerIcon;
  }

  @Override
  public boolean isResizable()
  {
    // A positive width makes the column non-resizable, so the configurator pins it to exactly that
    // width.
    return getPreferredWidth() <= 0;
  }

  @Override
  public TableCellEditor getEditor()
  {
    // Each call builds a fresh editor around a new centered check box.
    final JCheckBox checkBox = new JCheckBox();
    checkBox.setHorizontalAlignment(SwingConstants.CENTER);
    return new DefaultCellEditor(checkBox);
  }

  @Override
  public TableCellRenderer getRenderer()
  {
    return new TableCellRenderer()
    {
      // One check box per renderer instance is reused for every cell that the renderer paints.
      private final JCheckBox checkBox = new JCheckBox();

      @Override
      public Component getTableCellRendererComponent(final JTable table, final Object value,
          final boolean isSelected, final boolean hasFocus, final int row, final int column)
      {
        checkBox.setHorizontalAlignment(SwingConstants.CENTER);
        // Only Boolean.TRUE is shown as checked, so null and non-Boolean values appear unchecked.
        checkBox.setSelected(Boolean.TRUE.equals(value));
        // Cells that cannot be edited, or cells in a disabled table, are drawn greyed out.
        checkBox.setEnabled(table.isEnabled() && table.isCellEditable(row, column));
        checkBox.setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
        checkBox.setOpaque(true);
        return checkBox;
      }
    };
  }

  @Override
  public TableCellRenderer getHeaderRenderer()
  {
    // Returning null lets the configurator keep the table's default header renderer.
    if (headerIcon == null)
    {
      return null;
    }
    return new TableCellRenderer()
    {
      @Override
      public Component getTableCellRendererComponent(final JTable table, final Object value,
          final boolean isSelected, final boolean hasFocus, final int row, final int column)
      {
        // The default header renderer is used first so that the header keeps its look and borders.
        // Only a JLabel result is changed: its text is replaced by the icon, and the column name
        // becomes the tool tip.
        final Component component = table.getTableHeader().getDefaultRenderer().getTableCellRendererComponent(
            table, value, isSelected, hasFocus, row, column);
        if (component instanceof JLabel)
        {
          final JLabel label = (JLabel) component;
          label.setText(null);
          label.setIcon(headerIcon);
          label.setToolTipText(value == null ? null : value.toString());
          label.setHorizontalAlignment(SwingConstants.CENTER);
        }
        return component;
      }
    };
  }
}
