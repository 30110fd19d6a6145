/*
 * Holds at most one XOR-drawn object per key and paints them over the display. Updates are routed
 * through GuiUtilities.invokeLaterIfNecessary, and each effective change repaints the display,
 * while painting insists on the event dispatch thread. The provided keys are plain Object
 * instances, which compare by identity, so the default slot and the edit-handle slot never clash.
 */
package de.gallanix.gis.gisterm.gfx.display;

import de.gallanix.smartgraphics.util.xor.IXorGraphicsObject;

import gis.gisterm.gcore.display.IRepaintable;

import java.awt.Color;
import java.awt.Graphics;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.SwingUtilities;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.util.GuiUtilities;

/**
 * This class handles the display of objects that should be treated with an xor-graphics context to
 * have the actual 'painting history' of the display shine through the drawn objects.
 */
public class DisplayXorGraphicsObjectManager implements IXorGraphicsObjectManager {

  /**
   * The slot used by the one-argument setter. It is private, so only this class writes to it.
   */
  private static final Object DEFAULT_XOR_KEY = new Object();

  /**
   * Identifier for xor-objects that represent temporary 'edit-handles'.
   */
  public static final Object EDIT_HANDLE_XOR_KEY = new Object();

  private final Map<Object, IXorGraphicsObject> xorGraphicsObjects = new HashMap<Object, IXorGraphicsObject>();

  private final IRepaintable display;

  public DisplayXorGraphicsObjectManager(IRepaintable display) {
    Ensure.ensureArgumentNotNull(display);
    this.display = display;
  }

  public void paintXorGraphicsObjects(Graphics g) {
    Ensure.ensureTrue("This method may only be invoked on the event dispatch thread.",
        SwingUtilities.isEventDispatchThread());
    // The colour is set to white before any object paints. Afterwards, setPaintMode returns the
    // Graphics to normal overwrite drawing for later painting.
    g.setColor(Color.WHITE);
    Iterator<Object> keys = xorGraphicsObjects.keySet().iterator();
    while(keys.hasNext()) {
      IXorGraphicsObject xorObject = xorGraphicsObjects.get(keys.next());
      xorObject.paintXor(g);
    }
    g.setPaintMode();
  }

  @Override
  public void setXorGraphicsObject(IXorGraphicsObject xorGraphicsObject) {
    setXorGraphicsObject(DEFAULT_XOR_KEY, xorGraphicsObject);
  }

  public void setXorGraphicsObject(final Object key, final IXorGraphicsObject xorGraphicsObject) {
    Ensure.ensureArgumentNotNull(key);
    GuiUtilities.invokeLaterIfNecessary(new Runnable() {
      @Override
      public void run() {
        // A null object clears the slot. The repaint is skipped when the key held nothing, so
        // clearing an empty slot causes no repaint.
        if(xorGraphicsObject == null) {
          if(xorGraphicsObjects.remove(key) != null) {
            display.repaint();
          }
        }
        else {
          xorGraphicsObjects.put(key, xorGraphicsObject);
          display.repaint();
        }
      }
    });
  }
}
