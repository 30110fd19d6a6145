package de.gallanix.cadenza.core.file;

// SKEL
public class PrintNamedFilePath
{
}
