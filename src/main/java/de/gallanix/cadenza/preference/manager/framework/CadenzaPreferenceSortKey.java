package de.gallanix.cadenza.preference.manager.framework;

// SKEL
public enum CadenzaPreferenceSortKey
{
}
