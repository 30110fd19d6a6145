package de.gallanix.cadenza.integration.dbase.header;

// SKEL
public interface IDbaseHeader
{
}
