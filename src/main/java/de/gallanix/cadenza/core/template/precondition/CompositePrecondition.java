/*
 * Runs each added precondition in turn against the same results. The first one to throw stops the
 * rest, and with none added the check always passes.
 */
package de.gallanix.cadenza.core.template.precondition;

import de.gallanix.cadenza.core.template.TableResultMap;

import java.util.ArrayList;
import java.util.List;

import net.gallanix.commons.core.util.Ensure;

/**
 * Needs all of the added preconditions, checked in the order they were added.
 */
public class CompositePrecondition implements ITemplatePrecondition
{
  private final List<ITemplatePrecondition> preconditions = new ArrayList<ITemplatePrecondition>();

  public void add(final ITemplatePrecondition precondition)
  {
    // Null is rejected here so that check never meets a null entry.
    Ensure.ensureArgumentNotNull(precondition);
    preconditions.add(precondition);
  }

  public void check(final TableResultMap tableResults) throws PreconditionFailedException
  {
    for (final ITemplatePrecondition precondition : preconditions)
    {
      precondition.check(tableResults);
    }
  }
}
