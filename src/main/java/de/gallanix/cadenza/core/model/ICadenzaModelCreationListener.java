package de.gallanix.cadenza.core.model;

/**
 * Told when the platform creates a model at login.
 */
public interface ICadenzaModelCreationListener
{
  /** Called first, so the listener can attach its data to the new model. */
  void addAdditionalCadenzaModelData(ICadenzaModel cadenzaModel);

  /** Called when the model is complete. */
  void cadenzaModelCreated(ICadenzaModel cadenzaModel);
}
