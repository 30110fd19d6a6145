/*
 * Holds one session, fixed when the provider is constructed, and returns that same session from
 * every getObject call. Code that expects a generic provider can therefore be given a set session.
 */
package de.gallanix.cadenza.core.model;

import net.gallanix.commons.core.provider.IProvider;
import net.gallanix.commons.core.util.Ensure;

/**
 * Always gives the session it was created with.
 */
public class StaticSessionProvider implements IProvider<ISession>
{
  private final ISession session;

  public StaticSessionProvider(final ISession session)
  {
    Ensure.ensureArgumentNotNull(session);
    this.session = session;
  }

  public ISession getObject()
  {
    return session;
  }
}
