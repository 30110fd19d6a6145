package de.gallanix.cadenza.integration.dbase.record;

// SKEL
public interface IDbaseRecord
{
}
