package net.gallanix.commons.swing.filechooser.workingdirectory;

import java.io.File;

import net.gallanix.commons.core.io.IWorkingDirectoryProvider;

/**
 * Remembered directory in which file choosers start.
 */
public interface IWorkingDirectoryPreference extends IWorkingDirectoryProvider
{
  /** The directory, or null if none is remembered. */
  @Override
  File getWorkingDirectory();

  void setWorkingDirectory(File directory);
}
