package net.gallanix.commons.swing.filechooser.chooser;

import java.io.File;

/**
 * The file chooser currently shown, as seen by an accessory.
 */
public interface IFileChooser
{
  File getSelectedFile();
}
