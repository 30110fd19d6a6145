package de.gallanix.lib.tools.valuevalidator;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.TableModel;

/**
 * Accepts a row if all its validators do (every row while it has none).
 */
public class CompositeTableRowValidator implements ITableRowValidator
{
  private final List<ITableRowValidator> validators = new ArrayList<ITableRowValidator>();

  public void add(final ITableRowValidator validator)
  {
    validators.add(validator);
  }

  @Override
  public boolean isValid(final TableModel table, final int rowIndex)
  {
    for (final ITableRowValidator validator : validators)
    {
      if (!validator.isValid(table, rowIndex))
      {
        return false;
      }
    }
    return true;
  }
}
