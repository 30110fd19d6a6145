package net.gallanix.commons.swing.filechooser;

/**
 * Gives the file chooser to use.
 */
public interface IFileChooserProvider
{
  SmartFileChooser getFileChooser();
}
