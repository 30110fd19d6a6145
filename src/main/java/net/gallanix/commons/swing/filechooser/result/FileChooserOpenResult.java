package net.gallanix.commons.swing.filechooser.result;

import java.io.File;

/**
 * Result of an open or save file chooser: the chosen file, or none if canceled.
 */
public class FileChooserOpenResult implements IFileChooserOpenResult, IFileChooserSaveResult
{
  private final File selectedFile;

  public FileChooserOpenResult(final File selectedFile)
  {
    this.selectedFile = selectedFile;
  }

  public static FileChooserOpenResult createCanceled()
  {
    return new FileChooserOpenResult(null);
  }

  @Override
  public boolean isCanceled()
  {
    return selectedFile == null;
  }

  @Override
  public File getSelectedFile()
  {
    return selectedFile;
  }
}
