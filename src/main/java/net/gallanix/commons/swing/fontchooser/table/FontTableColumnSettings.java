/*
 * Table column settings for Font values: cells show a readable font description, and editing uses
 * a button that opens a font chooser dialog from the supplied factory. A chosen font ends editing
 * with the new value, while a dialog returning null cancels it and leaves the cell unchanged.
 */
package net.gallanix.commons.swing.fontchooser.table;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import net.gallanix.commons.swing.fontchooser.util.FontUtilities;
import net.gallanix.commons.swing.fontchooser.view.IFontChooserDialogFactory;
import net.gallanix.commons.swing.smarttable.columnsettings.AbstractTableColumnSettings;

/**
 * Column of fonts, shown by their description and edited in a font chooser dialog.
 */
public class FontTableColumnSettings extends AbstractTableColumnSettings<Font>
{
  private final IFontChooserDialogFactory dialogFactory;

  public FontTableColumnSettings(final IFontChooserDialogFactory dialogFactory)
  {
    this.dialogFactory = dialogFactory;
  }

  @Override
  public TableCellRenderer getRenderer()
  {
    return new DefaultTableCellRenderer()
    {
      @Override
      public Component getTableCellRendererComponent(final JTable table, final Object value,
          final boolean isSelected, final boolean hasFocus, final int row, final int column)
      {
        // Replaces a font by its description before the default renderer formats it; other values,
        // including null, pass through unchanged.
        return super.getTableCellRendererComponent(table, value instanceof Font ? FontUtilities
            .getDescription((Font) value) : value, isSelected, hasFocus, row, column);
      }
    };
  }

  @Override
  public TableCellEditor getEditor()
  {
    // A new editor per call, so each has its own button and font state.
    return new FontCellEditor();
  }

  /** Opens the font chooser when the cell's button is pressed. */
  private final class FontCellEditor extends AbstractCellEditor implements TableCellEditor
  {
    private final JButton button = new JButton();
    /**
     * Current cell value, set when editing starts; the dialog opens with it and getCellEditorValue
     * returns it.
     */
    private Font font;

    FontCellEditor()
    {
      button.addActionListener(new ActionListener()
      {
        @Override
        public void actionPerformed(final ActionEvent e)
        {
          final Font chosen = dialogFactory.showDialog(button, font);
          if (chosen == null)
          {
            cancelCellEditing();
          }
          else
          {
            // Stored before stopCellEditing, because the table reads the value through
            // getCellEditorValue during that call.
            font = chosen;
            stopCellEditing();
          }
        }
      });
    }

    @Override
    public Object getCellEditorValue()
    {
      return font;
    }

    @Override
    public Component getTableCellEditorComponent(final JTable table, final Object value, final boolean isSelected,
        final int row, final int column)
    {
      // A non-font value starts editing with null, which the description shows as empty text.
      font = value instanceof Font ? (Font) value : null;
      button.setText(FontUtilities.getDescription(font));
      return button;
    }
  }
}
