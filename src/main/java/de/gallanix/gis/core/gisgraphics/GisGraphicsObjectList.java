/*
 * Keeps an ordered list of graphics objects as a changeable model. Both mutators, add and remove,
 * notify listeners after changing the list while still holding the same monitor that the
 * synchronized readers use.
 */
package de.gallanix.gis.core.gisgraphics;

import java.util.ArrayList;
import java.util.List;

import net.gallanix.commons.core.model.AbstractChangeableModel;
import net.gallanix.commons.core.util.Ensure;

public class GisGraphicsObjectList extends AbstractChangeableModel {

  private final List<IGisGraphicsObject> objects = new ArrayList<IGisGraphicsObject>();

  public synchronized boolean isEmpty() {
    return objects.isEmpty();
  }

  public synchronized void add(IGisGraphicsObject graphicsObject) {
    Ensure.ensureArgumentNotNull(graphicsObject);
    objects.add(graphicsObject);
    fireChangeEvent();
  }

  public synchronized IGisGraphicsObject getGraphicsObject(int index) {
    return objects.get(index);
  }

  public synchronized int getGraphicsObjectCount() {
    return objects.size();
  }

  /**
   * Fires a change event even when the object was not in the list.
   */
  public synchronized void remove(IGisGraphicsObject graphicsObject) {
    objects.remove(graphicsObject);
    fireChangeEvent();
  }

  /**
   * Public override that only delegates, letting outside code announce a change.
   */
  @Override
  public void fireChangeEvent() {
    super.fireChangeEvent();
  }
}
