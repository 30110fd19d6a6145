/*
 * Base of template models that work on one root table result. It wraps the root in a
 * TableResultMap under the root key, keeps status messages and a flag for templates from the
 * repository, and leaves the template itself to subclasses. checkPreconditions runs the template's
 * precondition against the map and throws when the results do not fit.
 * getTableModelWithoutInvalidValues copies the table of one keyed result and keeps only the rows
 * the validator accepts.
 */
package de.gallanix.cadenza.core.template;

import de.gallanix.cadenza.core.result.ITableResult;
import de.gallanix.cadenza.core.template.precondition.PreconditionFailedException;
import de.gallanix.lib.tools.valuevalidator.ITableRowValidator;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * A template model over one root result; the subclass gives the template.
 */
public abstract class BasicTableResultTemplateModel implements IBasicTableResultTemplateModel
{
  private final TableResultMap tableResultMap;
  private final TemplateStatusData statusData = new TemplateStatusData();
  private boolean preconfiguredTemplate;

  protected BasicTableResultTemplateModel(final ITableResult rootResult)
  {
    // TableResultMap rejects a null root, so no model can be built without one.
    this.tableResultMap = new TableResultMap(rootResult);
  }

  protected abstract IBasicTemplate getBasicTemplate();

  public TableResultMap getTableResultMap()
  {
    return tableResultMap;
  }

  /** The messages of the last conversion. */
  public TemplateStatusData getStatusData()
  {
    return statusData;
  }

  /** Whether the template was loaded from the repository rather than made by the user. */
  public boolean isPreconfiguredTemplate()
  {
    return preconfiguredTemplate;
  }

  public void setPreconfiguredTemplate(final boolean preconfiguredTemplate)
  {
    this.preconfiguredTemplate = preconfiguredTemplate;
  }

  public void checkPreconditions() throws PreconditionFailedException
  {
    getBasicTemplate().getPrecondition().check(tableResultMap);
  }

  public TableModel getTableModelWithoutInvalidValues(final String resultKey, final ITableRowValidator validator)
  {
    // An unknown key throws IllegalArgumentException from the map rather than giving null.
    final TableModel source = tableResultMap.getTableResult(resultKey).getTableModel();
    final Vector<String> columnNames = new Vector<String>();
    for (int column = 0; column < source.getColumnCount(); column++)
    {
      columnNames.add(source.getColumnName(column));
    }
    // The column names are copied first so the filtered copy keeps the source header. For example,
    // 10 rows with rows 3 and 7 rejected give an 8-row model with the same columns.
    final DefaultTableModel result = new DefaultTableModel(columnNames, 0);
    for (int row = 0; row < source.getRowCount(); row++)
    {
      if (validator.isValid(source, row))
      {
        final Vector<Object> values = new Vector<Object>();
        for (int column = 0; column < source.getColumnCount(); column++)
        {
          values.add(source.getValueAt(row, column));
        }
        result.addRow(values);
      }
    }
    return result;
  }
}
