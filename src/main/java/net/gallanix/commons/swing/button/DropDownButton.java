/*
 * Pairs a caller's button with a narrow arrow button that pops up an optional menu aligned to the
 * main button's lower left corner. The arrow follows later enabled changes of the main button
 * through a property listener. Callers place both parts themselves, taking them from
 * getSeparateComponents.
 */
package net.gallanix.commons.swing.button;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;

/**
 * A main button with a small arrow button beside it that opens a menu below the main button.
 */
public class DropDownButton
{
  private final AbstractButton mainButton;
  private final JButton arrowButton = new JButton(new ArrowIcon());
  private JPopupMenu menu;

  public DropDownButton(final AbstractButton mainButton)
  {
    this.mainButton = mainButton;
    arrowButton.setFocusable(false);
    arrowButton.setMargin(new java.awt.Insets(0, 1, 0, 1));
    // Width 12 and the main button's preferred height, read once here, make the arrow as tall as
    // the button.
    arrowButton.setPreferredSize(new Dimension(12, mainButton.getPreferredSize().height));
    arrowButton.addActionListener(new ActionListener()
    {
      @Override
      public void actionPerformed(final ActionEvent e)
      {
        // Until setMenu supplies a menu, pressing the arrow does nothing.
        if (menu != null)
        {
          menu.show(mainButton, 0, mainButton.getHeight());
        }
      }
    });
    mainButton.addPropertyChangeListener("enabled", e -> arrowButton.setEnabled(mainButton.isEnabled())); //$NON-NLS-1$
  }

  public void setMenu(final JPopupMenu menu)
  {
    this.menu = menu;
  }

  public void setPreferredDropDownButtonHeight(final int height)
  {
    arrowButton.setPreferredSize(new Dimension(arrowButton.getPreferredSize().width, height));
    arrowButton.setMaximumSize(arrowButton.getPreferredSize());
  }

  /** The main button and the arrow button, to be placed next to each other. */
  public JComponent[] getSeparateComponents()
  {
    return new JComponent[] { mainButton, arrowButton };
  }

  /** Small downward triangle. */
  private static final class ArrowIcon implements Icon
  {
    @Override
    public void paintIcon(final Component c, final Graphics g, final int x, final int y)
    {
      g.setColor(c.isEnabled() ? Color.BLACK : Color.GRAY);
      // Triangle from (x, y) to (x + 6, y) with its tip at (x + 3, y + 4), filling the 7 by 4
      // pixels the icon reports.
      g.fillPolygon(new int[] { x, x + 6, x + 3 }, new int[] { y, y, y + 4 }, 3);
    }

    @Override
    public int getIconWidth()
    {
      return 7;
    }

    @Override
    public int getIconHeight()
    {
      return 4;
    }
  }
}
