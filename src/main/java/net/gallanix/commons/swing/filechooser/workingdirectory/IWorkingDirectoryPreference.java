package net.gallanix.commons.swing.filechooser.workingdirectory;

import java.io.File;

/**
 * Remembered directory in which file choosers start.
 */
public interface IWorkingDirectoryPreference
{
  /** The directory, or null if none is remembered. */
  File getWorkingDirectory();

  void setWorkingDirectory(File directory);
}
