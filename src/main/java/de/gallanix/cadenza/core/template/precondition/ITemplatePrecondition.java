package de.gallanix.cadenza.core.template.precondition;

import de.gallanix.cadenza.core.template.TableResultMap;

/**
 * Something a template needs of the table results it is applied to.
 */
public interface ITemplatePrecondition
{
  /** Fails with a message for the user if the results do not fit. */
  void check(TableResultMap tableResults) throws PreconditionFailedException;
}
