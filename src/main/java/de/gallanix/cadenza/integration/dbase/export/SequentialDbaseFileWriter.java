package de.gallanix.cadenza.integration.dbase.export;

// SKEL
public class SequentialDbaseFileWriter
{
}
