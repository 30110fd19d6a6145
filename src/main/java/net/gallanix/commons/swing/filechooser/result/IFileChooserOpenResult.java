package net.gallanix.commons.swing.filechooser.result;

import java.io.File;

/**
 * Outcome of an open file chooser.
 */
public interface IFileChooserOpenResult
{
  boolean isCanceled();

  /** The chosen file, or null if canceled. */
  File getSelectedFile();
}
