package net.gallanix.commons.swing.fontchooser.view;

import java.awt.Component;
import java.awt.Font;

/**
 * Lets the user choose a font in a modal dialog.
 */
public interface IFontChooserDialogFactory
{
  /** @return the chosen font, or null if the user canceled */
  Font showDialog(Component parentComponent, Font initialFont);
}
