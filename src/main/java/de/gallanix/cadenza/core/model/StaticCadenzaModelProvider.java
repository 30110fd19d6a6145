/*
 * Holds one model, fixed when the provider is constructed, and returns that same model on every
 * call. Code that expects a provider can therefore be handed a set model.
 */
package de.gallanix.cadenza.core.model;

import net.gallanix.commons.core.util.Ensure;

/**
 * Always gives the model it was created with.
 */
public class StaticCadenzaModelProvider implements ICadenzaModelProvider
{
  /**
   * Final and assigned once, so every getCadenzaModel call returns the same instance.
   */
  private final ICadenzaModel cadenzaModel;

  public StaticCadenzaModelProvider(final ICadenzaModel cadenzaModel)
  {
    Ensure.ensureArgumentNotNull(cadenzaModel);
    this.cadenzaModel = cadenzaModel;
  }

  public ICadenzaModel getCadenzaModel()
  {
    return cadenzaModel;
  }
}
