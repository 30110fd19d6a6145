package de.gallanix.lib.gui.filechooser;

import java.awt.Component;
import java.io.File;

/**
 * Does the work that follows choosing a file (such as reading it).
 */
public interface IFileSelectionPerformer
{
  /** @return whether the file is accepted; if not, the previous file stays selected */
  boolean performSelect(Component parentComponent, File file);
}
