/*
 * Keeps the list of temporary objects drawn on top of a display and triggers repaints. Each change
 * to the list is handed to GuiUtilities.invokeLaterIfNecessary and followed by a repaint, while
 * the paint method renders the list in insertion order. One shared change listener is attached to
 * each added object, so a change to any of them schedules another repaint. Removing an object
 * detaches that listener again.
 */
package de.gallanix.gis.gisterm.gfx.display;

import de.gallanix.gis.gisterm.gfx.render.tmp.ITemporaryRenderedGisObject;
import de.gallanix.gis.gisterm.gfx.render.tmp.ITemporaryRenderedGisObjectList;

import gis.gisterm.gcore.IWorldGraphics;
import gis.gisterm.gcore.display.IRepaintable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.util.GuiUtilities;

/**
 * This class handles the painting of temporary rendered objects on the display and repaints the
 * display whenever one of them changes.
 */
public class DisplayTemporaryGraphicsObjectManager implements ITemporaryRenderedGisObjectList {

  private final List<ITemporaryRenderedGisObject> renderedObjects = new ArrayList<ITemporaryRenderedGisObject>();
  private final IRepaintable display;

  /**
   * A single instance is shared by all objects, so removeChangeListener gets the same listener
   * that add registered.
   */
  private final IChangeListener listener = new IChangeListener() {
    @Override
    public void stateChanged() {
      GuiUtilities.invokeLaterIfNecessary(new Runnable() {
        @Override
        public void run() {
          display.repaint();
        }
      });
    }
  };

  public DisplayTemporaryGraphicsObjectManager(IRepaintable display) {
    Ensure.ensureArgumentNotNull(display);
    this.display = display;
  }

  /**
   * Objects are rendered in the order they were added, so later additions are painted after
   * earlier ones.
   */
  public void paintTemporaryRenderedObjects(IWorldGraphics worldGraphics) {
    Iterator<ITemporaryRenderedGisObject> iter = renderedObjects.iterator();
    while(iter.hasNext()) {
      ITemporaryRenderedGisObject object = iter.next();
      object.render(worldGraphics);
    }
  }

  @Override
  public void add(ITemporaryRenderedGisObject object) {
    // The single-object forms wrap the argument in a one-element array, so null checks and
    // scheduling happen in one place.
    add(new ITemporaryRenderedGisObject[] { object });
  }

  @Override
  public void add(final ITemporaryRenderedGisObject[] objects) {
    Ensure.ensureArgumentNotNull(objects);
    Ensure.ensureArgumentArrayContentsNotNull(objects);
    GuiUtilities.invokeLaterIfNecessary(new Runnable() {
      @Override
      public void run() {
        renderedObjects.addAll(Arrays.asList(objects));
        display.repaint();
      }
    });
    // Listeners are attached right away on the calling thread, while the list update itself may
    // run later through invokeLaterIfNecessary.
    for(ITemporaryRenderedGisObject object : objects) {
      object.addChangeListener(listener);
    }
  }

  @Override
  public void remove(ITemporaryRenderedGisObject object) {
    remove(new ITemporaryRenderedGisObject[] { object });
  }

  @Override
  public void remove(final ITemporaryRenderedGisObject[] objects) {
    Ensure.ensureArgumentNotNull(objects);
    Ensure.ensureArgumentArrayContentsNotNull(objects);
    for(ITemporaryRenderedGisObject object : objects) {
      object.removeChangeListener(listener);
    }
    GuiUtilities.invokeLaterIfNecessary(new Runnable() {
      @Override
      public void run() {
        // removeAll drops every equal occurrence, so an object that was added twice is gone after
        // one call.
        renderedObjects.removeAll(Arrays.asList(objects));
        display.repaint();
      }
    });
  }
}
