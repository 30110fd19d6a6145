package net.gallanix.commons.swing.fontchooser.view.button;

import java.awt.Font;

/**
 * What a font chooser button shows.
 */
public interface IFontChooserButtonConfiguration
{
  String getButtonText(Font font);
}
