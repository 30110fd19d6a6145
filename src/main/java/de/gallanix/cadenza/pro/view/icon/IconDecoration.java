package de.gallanix.cadenza.pro.view.icon;

import de.gallanix.cadenza.pro.module.CadenzaProResources;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * Small overlays drawn over the lower right corner of an icon.
 */
public final class IconDecoration
{
  public static final Icon ADD_TO_DECORATION = decoration("decoration/add_to.gif"); //$NON-NLS-1$
  public static final Icon QUESTION_DECORATION = decoration("decoration/question.gif"); //$NON-NLS-1$
  public static final Icon WIZARD_NEW_DECORATION = decoration("decoration/wizard_new.gif"); //$NON-NLS-1$

  private IconDecoration()
  {
  }

  private static Icon decoration(String path)
  {
    return CadenzaProResources.getInstance().getImageIcon(path);
  }

  /** @return an icon of the base icon's size showing the decoration over its lower right corner */
  public static Icon createDecoratedIcon(final Icon icon, final Icon decoration)
  {
    return new Icon()
    {
      @Override
      public void paintIcon(Component c, Graphics g, int x, int y)
      {
        icon.paintIcon(c, g, x, y);
        decoration.paintIcon(c, g, x + icon.getIconWidth() - decoration.getIconWidth(), y + icon.getIconHeight()
            - decoration.getIconHeight());
      }

      @Override
      public int getIconWidth()
      {
        return icon.getIconWidth();
      }

      @Override
      public int getIconHeight()
      {
        return icon.getIconHeight();
      }
    };
  }
}
