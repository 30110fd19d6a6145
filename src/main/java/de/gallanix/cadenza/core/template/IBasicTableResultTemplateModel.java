package de.gallanix.cadenza.core.template;

import de.gallanix.cadenza.core.template.precondition.PreconditionFailedException;
import de.gallanix.lib.tools.valuevalidator.ITableRowValidator;

import javax.swing.table.TableModel;

/**
 * A template applied to table results.
 */
public interface IBasicTableResultTemplateModel
{
  TableResultMap getTableResultMap();

  /** Fails if the results do not fit the template. */
  void checkPreconditions() throws PreconditionFailedException;

  /** The rows of the result of the key that the validator accepts. */
  TableModel getTableModelWithoutInvalidValues(String resultKey, ITableRowValidator validator);
}
