package net.gallanix.commons.swing.border;

import java.awt.Font;

import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

/**
 * Shows the title in the plain (not bold) variant of the look and feel's title font.
 */
public class PlainFontTitleSetter implements ITitleSetter
{
  @Override
  public void setTitle(final TitledBorder border, final String title)
  {
    border.setTitle(title);
    final Font font = UIManager.getFont("TitledBorder.font"); //$NON-NLS-1$
    if (font != null)
    {
      border.setTitleFont(font.deriveFont(Font.PLAIN));
    }
  }
}
