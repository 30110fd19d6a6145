package de.gallanix.lib.gui;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Window;
import java.util.Locale;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import net.gallanix.commons.swing.dialog.userdialog.IDialogPage;
import net.gallanix.commons.swing.dialog.userdialog.UserDialog;

/**
 * Helpers for Swing.
 */
public final class GuiUtilities
{
  private static final int SCROLL_BAR_UNIT_INCREMENT = 16;

  private GuiUtilities()
  {
  }

  /** Sets the locale new Swing components (and their standard dialogs) use. */
  public static void setSwingLocale(final Locale locale)
  {
    JComponent.setDefaultLocale(locale);
  }

  /** @return the window the component lies in, or null if it is in none */
  public static Window getWindowForComponent(final Component component)
  {
    if (component == null)
    {
      return null;
    }
    return component instanceof Window ? (Window) component : SwingUtilities.getWindowAncestor(component);
  }

  /** @return the number of pixels a click on a scroll bar arrow scrolls */
  public static int getDefaultScrollBarUnitIncrement()
  {
    return SCROLL_BAR_UNIT_INCREMENT;
  }

  /** Brings the window the component lies in to the front. */
  public static void toFront(final Component component)
  {
    final Window window = getWindowForComponent(component);
    if (window != null)
    {
      window.toFront();
    }
  }

  /** Shows the wait cursor over the component, or the normal one again. */
  public static void setWaitCursor(final Component component, final boolean wait)
  {
    component.setCursor(Cursor.getPredefinedCursor(wait ? Cursor.WAIT_CURSOR : Cursor.DEFAULT_CURSOR));
  }

  /** @return a (not yet shown) dialog with the page, above the component */
  public static UserDialog createDialog(final Component parentComponent, final IDialogPage page)
  {
    return new UserDialog(parentComponent, page);
  }
}
