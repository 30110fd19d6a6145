package net.gallanix.commons.swing.filechooser.configuration;

/**
 * Configuration of a file chooser that chooses a file to write.
 */
public interface IFileChooserSaveConfiguration extends IFileChooserConfiguration
{
  /** Extension appended to a chosen name without one, or null. */
  String getDefaultExtension();

  /** Whether overwriting an existing file must be confirmed. */
  boolean isConfirmOverwrite();
}
