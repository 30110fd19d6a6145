package net.gallanix.commons.swing.fontchooser.view.accessory;

import java.awt.Font;

import javax.swing.JComponent;

/**
 * Extra part of a font chooser dialog, told of each font the user picks.
 */
public interface IFontChooserAccessory
{
  JComponent getContent();

  void fontChanged(Font font);
}
