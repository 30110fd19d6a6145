/*
 * Wraps a content component and makes mouse listeners added to this panel hear events from every
 * component inside it, with coordinates converted to the panel. Adding a listener registers it
 * both normally and in a list of its own. One shared Forwarder is attached to the content and,
 * recursively, to every descendant, including ones added later through container listeners, and
 * replays their events to the listed listeners.
 */
package net.gallanix.commons.swing.events.mouse;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Panel around a content whose mouse listeners also get the mouse events of all components inside,
 * converted to the coordinates of this panel.
 */
public class OverallMouseListeningPanel extends JPanel
{
  /**
   * Kept in step with the superclass registrations by the overridden add and remove methods; the
   * forwarder reads only these lists.
   */
  private final List<MouseListener> overallMouseListeners = new ArrayList<MouseListener>();
  private final List<MouseMotionListener> overallMotionListeners = new ArrayList<MouseMotionListener>();
  /**
   * One instance for all inner components, so its presence on a component shows that the component
   * was hooked already.
   */
  private final Forwarder forwarder = new Forwarder();

  public OverallMouseListeningPanel(final Component content)
  {
    super(new BorderLayout());
    setOpaque(false);
    add(content, BorderLayout.CENTER);
    hook(content);
  }

  private void hook(final Component component)
  {
    // Stops a second hook when a component arrives again, for example after being removed and
    // re-added, which would otherwise deliver each event twice and stack further container
    // listeners.
    if (Arrays.asList(component.getMouseListeners()).contains(forwarder))
    {
      return;
    }
    component.addMouseListener(forwarder);
    component.addMouseMotionListener(forwarder);
    if (component instanceof Container)
    {
      final Container container = (Container) component;
      // Children added later are hooked when they arrive, so forwarding covers the whole tree at
      // any time.
      container.addContainerListener(new ContainerAdapter()
      {
        @Override
        public void componentAdded(final ContainerEvent e)
        {
          hook(e.getChild());
        }
      });
      for (final Component child : container.getComponents())
      {
        hook(child);
      }
    }
  }

  @Override
  public synchronized void addMouseListener(final MouseListener listener)
  {
    // Events on the panel itself still reach the listener through the normal registration; the
    // extra list serves the forwarded events of inner components.
    super.addMouseListener(listener);
    overallMouseListeners.add(listener);
  }

  @Override
  public synchronized void removeMouseListener(final MouseListener listener)
  {
    super.removeMouseListener(listener);
    overallMouseListeners.remove(listener);
  }

  @Override
  public synchronized void addMouseMotionListener(final MouseMotionListener listener)
  {
    super.addMouseMotionListener(listener);
    overallMotionListeners.add(listener);
  }

  @Override
  public synchronized void removeMouseMotionListener(final MouseMotionListener listener)
  {
    super.removeMouseMotionListener(listener);
    overallMotionListeners.remove(listener);
  }

  /** Passes events of inner components on to the listeners of this panel. */
  private final class Forwarder implements MouseListener, MouseMotionListener
  {
    /**
     * Builds a new event whose source is this panel and whose point is translated from the inner
     * component's coordinates.
     */
    private MouseEvent convert(final MouseEvent e)
    {
      return SwingUtilities.convertMouseEvent(e.getComponent(), e, OverallMouseListeningPanel.this);
    }

    @Override
    public void mouseClicked(final MouseEvent e)
    {
      // Iterates over a snapshot so a listener may remove itself while being notified; each
      // listener gets its own converted event.
      for (final MouseListener listener : overallMouseListeners.toArray(new MouseListener[0]))
      {
        listener.mouseClicked(convert(e));
      }
    }

    @Override
    public void mousePressed(final MouseEvent e)
    {
      for (final MouseListener listener : overallMouseListeners.toArray(new MouseListener[0]))
      {
        listener.mousePressed(convert(e));
      }
    }

    @Override
    public void mouseReleased(final MouseEvent e)
    {
      for (final MouseListener listener : overallMouseListeners.toArray(new MouseListener[0]))
      {
        listener.mouseReleased(convert(e));
      }
    }

    @Override
    public void mouseEntered(final MouseEvent e)
    {
      for (final MouseListener listener : overallMouseListeners.toArray(new MouseListener[0]))
      {
        listener.mouseEntered(convert(e));
      }
    }

    @Override
    public void mouseExited(final MouseEvent e)
    {
      for (final MouseListener listener : overallMouseListeners.toArray(new MouseListener[0]))
      {
        listener.mouseExited(convert(e));
      }
    }

    @Override
    public void mouseDragged(final MouseEvent e)
    {
      for (final MouseMotionListener listener : overallMotionListeners.toArray(new MouseMotionListener[0]))
      {
        listener.mouseDragged(convert(e));
      }
    }

    @Override
    public void mouseMoved(final MouseEvent e)
    {
      for (final MouseMotionListener listener : overallMotionListeners.toArray(new MouseMotionListener[0]))
      {
        listener.mouseMoved(convert(e));
      }
    }
  }
}
