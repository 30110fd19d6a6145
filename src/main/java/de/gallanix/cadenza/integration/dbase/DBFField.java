package de.gallanix.cadenza.integration.dbase;

// SKEL
public class DBFField
{
}
