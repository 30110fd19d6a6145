package de.gallanix.cadenza.core.model;

// SKEL
public abstract class AbstractCadenzaModelCreationListener
{
}
