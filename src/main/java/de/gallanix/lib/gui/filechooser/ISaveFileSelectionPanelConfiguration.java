package de.gallanix.lib.gui.filechooser;

import net.gallanix.commons.swing.dialog.input.IMessageProducingValidator;
import net.gallanix.commons.swing.filechooser.configuration.IFileChooserSaveConfiguration;

/**
 * What a panel for choosing a file to save to shows and checks.
 */
public interface ISaveFileSelectionPanelConfiguration
{
  IFileChooserSaveConfiguration getFileChooserConfiguration();

  String getLabelText();

  /** @return the file name the chooser proposes, or null for none */
  String getSuggestedFileName();

  IMessageProducingValidator getValidator();
}
