package net.gallanix.commons.swing.filechooser.result;

import java.io.File;

/**
 * Outcome of a save file chooser.
 */
public interface IFileChooserSaveResult
{
  boolean isCanceled();

  /** The chosen file, with the default extension added, or null if canceled. */
  File getSelectedFile();
}
