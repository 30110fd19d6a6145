package de.gallanix.lib.gui.filechooser;

import java.awt.Component;
import java.io.File;

/**
 * Supplies a file, usually by asking the user.
 */
public interface IFileProvider
{
  /** @return the file, or null if none was chosen */
  File getFile(Component parentComponent);
}
