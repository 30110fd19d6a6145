package de.gallanix.cadenza.preference.manager.framework;

// SKEL
public interface ICadenzaPreferencePersister
{
}
