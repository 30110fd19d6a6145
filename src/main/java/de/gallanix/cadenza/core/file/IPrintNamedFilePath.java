package de.gallanix.cadenza.core.file;

// SKEL
public interface IPrintNamedFilePath
{
}
