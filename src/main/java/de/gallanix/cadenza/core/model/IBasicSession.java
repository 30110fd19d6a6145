package de.gallanix.cadenza.core.model;

/**
 * The basic model as the session code names it.
 */
public interface IBasicSession extends IBasicCadenzaModel
{
}
