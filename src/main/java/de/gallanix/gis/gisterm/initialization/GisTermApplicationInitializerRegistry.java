/*
 * Collects application initialization listeners. fireApplicationInitialized hands the created
 * GISterm instance to the gistermApplicationCreated method of each registered listener, using the
 * listener list's forAllDo.
 */
package de.gallanix.gis.gisterm.initialization;

import de.gallanix.gis.gisterm.IGisTerm;

import net.gallanix.commons.core.model.listener.ListenerList;
import net.gallanix.commons.core.util.IClosure;

public class GisTermApplicationInitializerRegistry {

  private final ListenerList<IGisTermApplicationInitializationListener> listeners = new ListenerList<IGisTermApplicationInitializationListener>();

  public void add(IGisTermApplicationInitializationListener listener) {
    listeners.add(listener);
  }

  /**
   * gisTerm is final so that the anonymous closure below can capture it.
   */
  public void fireApplicationInitialized(final IGisTerm gisTerm) {
    listeners.forAllDo(new IClosure<IGisTermApplicationInitializationListener>() {
      @Override
      public void execute(IGisTermApplicationInitializationListener each) throws RuntimeException {
        each.gistermApplicationCreated(gisTerm);
      }
    });
  }

}
