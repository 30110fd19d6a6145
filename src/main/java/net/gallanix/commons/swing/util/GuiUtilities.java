package net.gallanix.commons.swing.util;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.util.EventObject;
import java.util.Locale;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPopupMenu;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeListener;

import net.gallanix.commons.swing.layout.util.LayoutUtilities;

/**
 * Helpers for windows and the event dispatch thread.
 */
public final class GuiUtilities
{
  private static final int DEFAULT_SCROLL_BAR_UNIT_INCREMENT = 16;

  private GuiUtilities()
  {
  }

  /**
   * The window containing the component, the component itself if it is one, or null. A popup menu
   * leads on to the component that invoked it, so a menu item finds the window of its menu even
   * after its popup has closed.
   */
  public static Window getWindowForComponent(final Component component)
  {
    Component current = component;
    while (current != null && !(current instanceof Window))
    {
      current = current instanceof JPopupMenu ? ((JPopupMenu) current).getInvoker() : current.getParent();
    }
    return (Window) current;
  }

  /** The window containing the source of the event, or null if it has no component as source. */
  public static Window getWindowForComponent(final EventObject event)
  {
    final Object source = event == null ? null : event.getSource();
    return source instanceof Component ? getWindowForComponent((Component) source) : null;
  }

  /** Creates a dialog owned by the window of the parent component. */
  public static JDialog createDialog(final Component parentComponent, final String title)
  {
    final Window window = getWindowForComponent(parentComponent);
    final JDialog dialog;
    if (window instanceof Frame)
    {
      dialog = new JDialog((Frame) window, title);
    }
    else if (window instanceof Dialog)
    {
      dialog = new JDialog((Dialog) window, title);
    }
    else
    {
      dialog = new JDialog((Frame) null, title);
    }
    return dialog;
  }

  /** Runs the code now if on the event dispatch thread, else later on it. */
  public static void invokeLaterIfNecessary(final Runnable runnable)
  {
    if (SwingUtilities.isEventDispatchThread())
    {
      runnable.run();
    }
    else
    {
      SwingUtilities.invokeLater(runnable);
    }
  }

  /** Packs a window not yet sized, centers one not yet placed over its owner and shows it. */
  public static void show(final Window window)
  {
    if (window.getWidth() == 0 || window.getHeight() == 0)
    {
      window.pack();
    }
    if (window.getX() == 0 && window.getY() == 0)
    {
      centerToParent(window);
    }
    assureIsOnScreen(window);
    window.setVisible(true);
    window.toFront();
  }

  /** Brings the window of the component to the front. */
  public static void toFront(final Component component)
  {
    final Window window = getWindowForComponent(component);
    if (window != null)
    {
      window.toFront();
    }
  }

  public static void centerOnScreen(final Window window)
  {
    center(window, getScreenBounds(window));
  }

  public static void centerToParent(final Window window)
  {
    centerToComponent(window, window.getOwner());
  }

  /** Centers the window over the component, or on the screen if there is no visible component. */
  public static void centerToComponent(final Window window, final Component component)
  {
    if (component == null || !component.isShowing())
    {
      centerOnScreen(window);
      return;
    }
    final Point location = component.getLocationOnScreen();
    center(window, new Rectangle(location, component.getSize()));
    assureIsOnScreen(window);
  }

  private static void center(final Window window, final Rectangle area)
  {
    window.setLocation(area.x + (area.width - window.getWidth()) / 2, area.y
        + (area.height - window.getHeight()) / 2);
  }

  /** Places the window relative to its owner and keeps it on the screen. */
  public static void placeRelativeToOwner(final Window window, final RelativePosition position)
  {
    final Window owner = window.getOwner();
    if (owner == null || !owner.isShowing())
    {
      centerOnScreen(window);
      return;
    }
    final Rectangle o = owner.getBounds();
    switch (position)
    {
      case TOP_LEFT:
        window.setLocation(o.x, o.y);
        break;
      case LEFT:
        window.setLocation(o.x - window.getWidth(), o.y);
        break;
      case RIGHT:
        window.setLocation(o.x + o.width, o.y);
        break;
      case TOP:
        window.setLocation(o.x, o.y - window.getHeight());
        break;
      case BOTTOM:
        window.setLocation(o.x, o.y + o.height);
        break;
      default:
        center(window, o);
    }
    assureIsOnScreen(window);
  }

  /** Moves and shrinks the window so that it lies within the usable area of its screen. */
  public static void assureIsOnScreen(final Window window)
  {
    final Rectangle screen = getScreenBounds(window);
    final Rectangle bounds = window.getBounds();
    bounds.width = Math.min(bounds.width, screen.width);
    bounds.height = Math.min(bounds.height, screen.height);
    bounds.x = Math.max(screen.x, Math.min(bounds.x, screen.x + screen.width - bounds.width));
    bounds.y = Math.max(screen.y, Math.min(bounds.y, screen.y + screen.height - bounds.height));
    window.setBounds(bounds);
  }

  private static Rectangle getScreenBounds(final Window window)
  {
    if (GraphicsEnvironment.isHeadless())
    {
      return new Rectangle(0, 0, 1024, 768);
    }
    GraphicsConfiguration configuration = window.getGraphicsConfiguration();
    if (configuration == null)
    {
      configuration = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice()
          .getDefaultConfiguration();
    }
    final Rectangle bounds = configuration.getBounds();
    final Insets insets = Toolkit.getDefaultToolkit().getScreenInsets(configuration);
    return new Rectangle(bounds.x + insets.left, bounds.y + insets.top, bounds.width - insets.left
        - insets.right, bounds.height - insets.top - insets.bottom);
  }

  /** Removes every change listener from the model. */
  public static void clearChangeListeners(final SpinnerNumberModel model)
  {
    for (final ChangeListener listener : model.getChangeListeners())
    {
      model.removeChangeListener(listener);
    }
  }

  /** Scroll step of scroll panes, about one line of text at the screen resolution. */
  public static int getDefaultScrollBarUnitIncrement()
  {
    return LayoutUtilities.getDpiAdjusted(DEFAULT_SCROLL_BAR_UNIT_INCREMENT);
  }

  /** Makes the locale the default one of new Swing components. */
  public static void setSwingLocale(final Locale locale)
  {
    JComponent.setDefaultLocale(locale);
  }
}
