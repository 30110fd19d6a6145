package de.gallanix.lib.io;

import java.io.File;
import java.io.IOException;

/**
 * Opens a file for the user (e.g. with the application the system has for it).
 */
public interface IFileOpenStrategy
{
  void open(File file) throws IOException;
}
