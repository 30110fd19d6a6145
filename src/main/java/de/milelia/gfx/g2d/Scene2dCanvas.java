/*
 * A Swing component that paints a Scene2d over its background and turns mouse events into
 * G2dEvents carrying the scene object under the pointer. A press remembers the hit object and the
 * point. Each following drag converts the pixel distance since the previous event into logical
 * units through the scene's last projection and reports it as a move, and a release ends the drag.
 * The scene may be null; then events carry no target and only the background is painted.
 */
package de.milelia.gfx.g2d;

import de.milelia.gfx.g2d.event.G2dEvent;
import de.milelia.gfx.g2d.event.G2dListener;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JComponent;

/**
 * Shows a scene fitted into the component and reports mouse actions on its objects to
 * {@link G2dListener}s; dragging an object reports moves in logical units.
 */
public class Scene2dCanvas extends JComponent {

  private static final long serialVersionUID = 1L;

  /**
   * A copy-on-write list, so a listener may add or remove listeners while an event is being
   * dispatched.
   */
  private final List<G2dListener> listeners = new CopyOnWriteArrayList<G2dListener>();

  private Scene2d scene;

  /**
   * The object under the pointer at the last press. It is null when nothing was hit and after
   * release, and while it is null no move events are sent.
   */
  private Object2d dragged;

  private java.awt.Point lastPoint;

  public Scene2dCanvas() {
    this(null);
  }

  public Scene2dCanvas(Scene2d scene) {
    this.scene = scene;
    MouseAdapter mouseHandler = new MouseAdapter() {
      @Override
      public void mousePressed(MouseEvent e) {
        // lastPoint is set on every press, so it is never null while dragged is set.
        dragged = getTarget(e);
        lastPoint = e.getPoint();
        for (G2dListener listener : listeners) {
          listener.g2dMousePressed(new G2dEvent(e, dragged, 0, 0));
        }
      }

      @Override
      public void mouseReleased(MouseEvent e) {
        // The target is looked up again at the release point, so it may differ from the object
        // that was pressed.
        Object2d target = getTarget(e);
        dragged = null;
        for (G2dListener listener : listeners) {
          listener.g2dMouseReleased(new G2dEvent(e, target, 0, 0));
        }
      }

      @Override
      public void mouseClicked(MouseEvent e) {
        Object2d target = getTarget(e);
        for (G2dListener listener : listeners) {
          // Only a click count of exactly 2 counts as a double click; third and later clicks are
          // reported as plain clicks.
          if (e.getClickCount() == 2) {
            listener.g2dMouseDoubleClicked(new G2dEvent(e, target, 0, 0));
          }
          else {
            listener.g2dMouseClicked(new G2dEvent(e, target, 0, 0));
          }
        }
      }

      @Override
      public void mouseDragged(MouseEvent e) {
        if (dragged == null || Scene2dCanvas.this.scene == null) {
          return;
        }
        // The scene's y scale is negative. With scale 2, dragging 10 pixels right gives dx = 5 and
        // dragging 10 pixels down gives dy = -5.
        double dx = Scene2dCanvas.this.scene.toLogicalX(e.getX() - lastPoint.x);
        double dy = Scene2dCanvas.this.scene.toLogicalY(e.getY() - lastPoint.y);
        // Updating the point makes each event report the step since the previous event, not the
        // total drag.
        lastPoint = e.getPoint();
        for (G2dListener listener : listeners) {
          listener.g2dMouseObjectMoved(new G2dEvent(e, dragged, dx, dy));
        }
      }
    };
    addMouseListener(mouseHandler);
    addMouseMotionListener(mouseHandler);
  }

  private Object2d getTarget(MouseEvent e) {
    return scene == null ? null : scene.getObjectAt(e.getPoint());
  }

  public Scene2d getScene() {
    return scene;
  }

  public void setScene(Scene2d scene) {
    this.scene = scene;
    revalidate();
    repaint();
  }

  public void addG2dListener(G2dListener listener) {
    listeners.add(listener);
  }

  public void removeG2dListener(G2dListener listener) {
    listeners.remove(listener);
  }

  @Override
  public Dimension getPreferredSize() {
    // A preferred size set explicitly on the component wins over the scene's size.
    return scene == null || isPreferredSizeSet() ? super.getPreferredSize() : scene.getPreferredSize();
  }

  @Override
  protected void paintComponent(Graphics g) {
    g.setColor(getBackground() != null ? getBackground() : java.awt.Color.white);
    g.fillRect(0, 0, getWidth(), getHeight());
    if (scene != null) {
      // Painting reprojects the scene to the current size, which also sets the scale that drag
      // conversion uses.
      scene.paint(g, getSize());
    }
  }
}
