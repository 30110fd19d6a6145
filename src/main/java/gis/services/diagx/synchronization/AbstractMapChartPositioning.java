/*
 * Supplies the listener bookkeeping of IMapChartPositioning, so subclasses only handle size and
 * synchronization. A subclass calls fireSizeChanged after its size changes, and every registered
 * listener is then told the current size.
 */
package gis.services.diagx.synchronization;

import net.gallanix.commons.core.model.listener.IListenerClosure;
import net.gallanix.commons.core.model.listener.ListenerList;

/**
 * <tt>AbstractMapChartPositioning</tt> implements the listener part of
 * <tt>IMapChartPositioning</tt>.
 */
public abstract class AbstractMapChartPositioning implements
    IMapChartPositioning {

  private final ListenerList listenerList = new ListenerList();

  protected final void fireSizeChanged() {
    this.listenerList.forAllDo(new IListenerClosure() {

      @Override
      public void execute(Object input) {
        IMapChartSynchronizationListener listener = (IMapChartSynchronizationListener) input;
        // getObjectSize is read anew for each listener at notification time, so each listener
        // receives the subclass's current value.
        listener.sizeChangedTo(getObjectSize());
      }
    });
  }

  @Override
  public final void addListener(IMapChartSynchronizationListener listener) {
    listenerList.add(listener);
  }

  @Override
  public final void removeListener(IMapChartSynchronizationListener listener) {
    listenerList.remove(listener);
  }
}
