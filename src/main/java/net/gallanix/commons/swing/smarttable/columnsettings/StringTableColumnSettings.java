/*
 * Shows text cells with a standard renderer and edits them in a plain text field. The width is the
 * default or is sized for a given number of characters.
 */
package net.gallanix.commons.swing.smarttable.columnsettings;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Column of texts edited in a text field.
 */
public class StringTableColumnSettings extends AbstractTableColumnSettings<String>
{
  public StringTableColumnSettings()
  {
    super();
  }

  /** @param characterCount number of characters the column is wide */
  public StringTableColumnSettings(final int characterCount)
  {
    super(getWidthForCharacters(characterCount));
  }

  @Override
  public TableCellEditor getEditor()
  {
    final DefaultCellEditor editor = new DefaultCellEditor(new JTextField());
    // Editing starts only on a double click, so a single click just selects the row.
    editor.setClickCountToStart(2);
    return editor;
  }

  @Override
  public TableCellRenderer getRenderer()
  {
    return new DefaultTableCellRenderer();
  }
}
