package de.gallanix.cadenza.integration.dbase;

// SKEL
public enum DbaseFieldType
{
}
