package de.gallanix.cadenza.core.file.lock;

// SKEL
public class FileLocker
{
}
