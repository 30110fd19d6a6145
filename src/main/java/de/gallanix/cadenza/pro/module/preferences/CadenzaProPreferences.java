/*
 * Stores the file choosers' working directory as an absolute path string under one key of the
 * given preferences node. It is exposed through an IWorkingDirectoryPreference that reads and
 * writes that key on each call, so nothing is cached.
 */
package de.gallanix.cadenza.pro.module.preferences;

import java.io.File;

import net.gallanix.commons.swing.filechooser.workingdirectory.IWorkingDirectoryPreference;

/**
 * The preferences of the pro platform that its module offers: the working directory of the file
 * choosers.
 */
public class CadenzaProPreferences
{
  private static final String KEY_WORKING_DIRECTORY = "workingDirectory"; //$NON-NLS-1$

  private final ICadenzaPreferences preferences;
  /**
   * The anonymous class reads the outer preferences field on each call, so it always uses the node
   * given to the constructor.
   */
  private final IWorkingDirectoryPreference workingDirectoryPreference = new IWorkingDirectoryPreference()
  {
    @Override
    public File getWorkingDirectory()
    {
      String path = preferences.getString(KEY_WORKING_DIRECTORY);
      // No stored value gives null rather than a default directory, and the path is not checked
      // for existence.
      return path == null ? null : new File(path);
    }

    @Override
    public void setWorkingDirectory(File directory)
    {
      // A null directory is passed on as a null value with a null default, which asks the store to
      // drop the entry. Relative directories are saved as absolute paths.
      preferences.putString(KEY_WORKING_DIRECTORY, directory == null ? null : directory.getAbsolutePath(), null);
    }
  };

  public CadenzaProPreferences(ICadenzaPreferences preferences)
  {
    this.preferences = preferences;
  }

  public IWorkingDirectoryPreference getWorkingDirectoryPreference()
  {
    return workingDirectoryPreference;
  }
}
