package net.gallanix.commons.swing.smarttable.columnsettings;

import javax.swing.JTable;

import net.gallanix.commons.swing.smarttable.IObjectSelectionStrategy;

/**
 * Double clicks do nothing beyond what the table itself does (such as starting to edit).
 */
public class NullDoubleClickBehaviour implements IObjectSelectionStrategy
{
  @Override
  public void objectSelected(final JTable table, final int rowIndex, final int columnIndex)
  {
    // intentionally nothing
  }
}
