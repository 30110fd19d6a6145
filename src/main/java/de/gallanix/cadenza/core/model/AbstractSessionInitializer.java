package de.gallanix.cadenza.core.model;

/**
 * Initializes each new session once it is complete.
 */
public abstract class AbstractSessionInitializer extends AbstractCadenzaModelCreationListener
{
  public abstract void initialize(ISession session);

  @Override
  public final void cadenzaModelCreated(final ICadenzaModel cadenzaModel)
  {
    initialize(cadenzaModel);
  }
}
