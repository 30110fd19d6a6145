package de.gallanix.cadenza.integration.dbase.export.tableresult;

// SKEL
public class DbaseHeader
{
}
