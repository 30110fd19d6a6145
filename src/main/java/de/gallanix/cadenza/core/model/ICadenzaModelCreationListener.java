package de.gallanix.cadenza.core.model;

// SKEL
public interface ICadenzaModelCreationListener
{
}
