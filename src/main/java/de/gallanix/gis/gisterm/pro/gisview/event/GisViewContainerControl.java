/*
 * Keeps a list of gis view container listeners and tells each registered listener that the gis
 * view changed. Adding and removing are synchronized on this object, while firing goes through
 * ListenerList.forAllDo without taking that lock.
 */
package de.gallanix.gis.gisterm.pro.gisview.event;

import net.gallanix.commons.core.model.listener.ListenerList;
import net.gallanix.commons.core.util.IClosure;

public class GisViewContainerControl {

  private final ListenerList<IGisViewContainerListener> listeners = new ListenerList<IGisViewContainerListener>();

  public GisViewContainerControl() {
    super();
  }

  public synchronized void addListener(IGisViewContainerListener listener) {
    listeners.add(listener);
  }

  public synchronized void removeListener(IGisViewContainerListener listener) {
    listeners.remove(listener);
  }

  public void fireGisViewChangedEvent() {
    listeners.forAllDo(new IClosure<IGisViewContainerListener>() {

      public void execute(IGisViewContainerListener listener) {
        listener.gisViewChanged();
      }
    });
  }
}
