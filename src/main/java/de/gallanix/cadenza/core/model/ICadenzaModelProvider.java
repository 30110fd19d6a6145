package de.gallanix.cadenza.core.model;

/**
 * Gives the current model.
 */
public interface ICadenzaModelProvider
{
  ICadenzaModel getCadenzaModel();
}
