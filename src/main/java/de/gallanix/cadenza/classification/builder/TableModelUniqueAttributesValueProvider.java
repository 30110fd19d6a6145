/*
 * Answers distinct-value queries by handing the stored table model and the attribute name to
 * ClassificationUtilities. The table-result constructor only extracts that result's table model.
 */
package de.gallanix.cadenza.classification.builder;

import de.gallanix.cadenza.classification.util.ClassificationUtilities;
import de.gallanix.cadenza.core.result.ITableResult;

import javax.swing.table.TableModel;

/**
 * Reads the distinct attribute values from the columns of a table model.
 */
public class TableModelUniqueAttributesValueProvider implements IUniqueAttributesValueProvider
{
  private final TableModel tableModel;

  public TableModelUniqueAttributesValueProvider(TableModel tableModel)
  {
    this.tableModel = tableModel;
  }

  public TableModelUniqueAttributesValueProvider(ITableResult tableResult)
  {
    // The result must not be null, because its model is fetched immediately rather than on the
    // first lookup.
    this(tableResult.getTableModel());
  }

  @Override
  public String[] getUniqueAttributeValues(String attributeName)
  {
    return ClassificationUtilities.getUniqueAttributeValues(tableModel, attributeName);
  }
}
