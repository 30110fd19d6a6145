package de.gallanix.cadenza.pro.fileopen;

import de.gallanix.lib.io.DisyIOException;

import java.io.File;

/**
 * Shows a written file to the user.
 */
public interface IFileOpenStrategy
{
  /** @throws DisyIOException when the file cannot be opened */
  void openFile(File file) throws DisyIOException;
}
