package net.gallanix.commons.swing.filechooser.configuration;

/**
 * Configuration of a file chooser that opens an existing file.
 */
public interface IFileChooserOpenConfiguration extends IFileChooserConfiguration
{
}
