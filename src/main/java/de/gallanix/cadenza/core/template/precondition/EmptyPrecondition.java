package de.gallanix.cadenza.core.template.precondition;

import de.gallanix.cadenza.core.template.TableResultMap;

/**
 * Needs nothing: every result fits.
 */
public class EmptyPrecondition implements ITemplatePrecondition
{
  public void check(final TableResultMap tableResults)
  {
    // every result fits
  }
}
