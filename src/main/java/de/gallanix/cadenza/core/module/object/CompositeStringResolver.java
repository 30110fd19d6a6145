/*
 * Chains string resolvers. Each resolver gets the output of the one before it, so resolvers A then
 * B give B(A(text)).
 */
package de.gallanix.cadenza.core.module.object;

import de.gallanix.cadenza.core.resolve.IStringResolver;
import de.gallanix.cadenza.core.resolve.ResolveException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.gallanix.commons.core.util.Ensure;

/**
 * Passes a text through all added resolvers in the order they were added.
 */
public class CompositeStringResolver implements IStringResolver
{
  /**
   * A copy-on-write list, so a resolve pass iterates over a snapshot and a resolver added
   * meanwhile only takes part in later passes.
   */
  private final List<IStringResolver> resolvers = new CopyOnWriteArrayList<IStringResolver>();

  public void addStringResolver(final IStringResolver resolver)
  {
    Ensure.ensureArgumentNotNull(resolver);
    resolvers.add(resolver);
  }

  public String resolve(final String text) throws ResolveException
  {
    // With no resolvers, the text is returned unchanged.
    String result = text;
    for (final IStringResolver resolver : resolvers)
    {
      // An exception from any resolver ends the pass, and later resolvers are not run.
      result = resolver.resolve(result);
    }
    return result;
  }
}
