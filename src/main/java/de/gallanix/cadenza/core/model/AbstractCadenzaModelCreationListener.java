package de.gallanix.cadenza.core.model;

/**
 * Adapter: listeners override only the calls they need.
 */
public abstract class AbstractCadenzaModelCreationListener implements ICadenzaModelCreationListener
{
  public void addAdditionalCadenzaModelData(final ICadenzaModel cadenzaModel)
  {
    // nothing to add by default
  }

  public void cadenzaModelCreated(final ICadenzaModel cadenzaModel)
  {
    // nothing to do by default
  }
}
