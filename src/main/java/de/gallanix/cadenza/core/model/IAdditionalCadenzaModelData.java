package de.gallanix.cadenza.core.model;

/**
 * Data that modules attach to a Cadenza model.
 */
public interface IAdditionalCadenzaModelData extends IAdditionalSessionData
{
}
