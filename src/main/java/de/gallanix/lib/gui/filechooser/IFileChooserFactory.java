package de.gallanix.lib.gui.filechooser;

import net.gallanix.commons.swing.filechooser.SmartFileChooser;

/**
 * Supplies the file chooser of the platform.
 */
public interface IFileChooserFactory
{
  SmartFileChooser getFileChooser();
}
