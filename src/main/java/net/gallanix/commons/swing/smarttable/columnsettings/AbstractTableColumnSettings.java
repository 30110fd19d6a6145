/*
 * Gives column settings a stored preferred width, no editor, resizable columns and a double click
 * behaviour that does nothing. Subclasses supply the renderer and may override the rest.
 */
package net.gallanix.commons.swing.smarttable.columnsettings;

import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

import net.gallanix.commons.swing.smarttable.IObjectSelectionStrategy;
import net.gallanix.commons.swing.smarttable.ITableColumnViewSettings;

/**
 * Resizable column without editor, a preferred width and no double click behaviour.
 */
public abstract class AbstractTableColumnSettings<T> implements ITableColumnViewSettings<T>
{
  private int preferredWidth;

  protected AbstractTableColumnSettings()
  {
    // -1 stands for the table's default width, since widths below 1 are not applied.
    this(-1);
  }

  protected AbstractTableColumnSettings(final int preferredWidth)
  {
    this.preferredWidth = preferredWidth;
  }

  /** Width of a text field of the given number of characters. */
  protected static int getWidthForCharacters(final int characterCount)
  {
    // Measures the preferred width of a text field sized for that many characters. A count of 0 or
    // less gives -1, the default width.
    return characterCount <= 0 ? -1 : new JTextField(characterCount).getPreferredSize().width;
  }

  @Override
  public TableCellEditor getEditor()
  {
    return null;
  }

  @Override
  public int getPreferredWidth()
  {
    return preferredWidth;
  }

  /**
   * The width is read only when the columns are configured, so a later change has no effect on an
   * existing table.
   */
  public void setPreferredWidth(final int preferredWidth)
  {
    this.preferredWidth = preferredWidth;
  }

  @Override
  public boolean isResizable()
  {
    return true;
  }

  @Override
  public IObjectSelectionStrategy getDoubleClickBehaviour()
  {
    return new NullDoubleClickBehaviour();
  }
}
