/*
 * Keeps the selected map charts in an insertion-ordered list and notifies registered listeners
 * after each change request. Queries and mutators synchronize on the model, and listeners run on
 * the calling thread while that lock is still held.
 */
package gis.services.diagx.selection;

import de.gallanix.cadenza.diag.sitraka.DMapChart;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.gallanix.commons.core.model.listener.IListenerClosure;
import net.gallanix.commons.core.model.listener.ListenerList;

public class MapChartSelectionModel implements IMapChartSelectionModel {

  /**
   * setSelected adds a chart only when it is not already contained, but setSelection copies the
   * given array as it is, so duplicates passed there are kept.
   */
  private final List selection = new ArrayList();

  private final ListenerList listeners = new ListenerList();

  public synchronized void addSelectionListener(IMapChartSelectionListener listener) {
    listeners.add(listener);
  }

  public synchronized void removeSelectionListener(IMapChartSelectionListener listener) {
    listeners.remove(listener);
  }

  private void fireSelectionChangedEvent() {
    final MapChartSelectionEvent event = new MapChartSelectionEvent(this);
    listeners.forAllDo(new IListenerClosure() {
      public void execute(Object input) {
        IMapChartSelectionListener listener = (IMapChartSelectionListener) input;
        listener.selectionChanged(event);
      }
    });
  }

  public synchronized DMapChart[] getSelection() {
    return (DMapChart[]) selection.toArray(new DMapChart[selection.size()]);
  }

  public synchronized boolean isSelected(DMapChart mapChart) {
    return selection.contains(mapChart);
  }

  /**
   * If the chart already has the requested state, this returns without an event, so listeners only
   * hear of real changes.
   */
  public synchronized void setSelected(DMapChart theChart, boolean isSelected) {
    if (isSelected == isSelected(theChart)) {
      return;
    }
    if (isSelected) {
      selection.add(theChart);
    }
    else {
      removeSelection(theChart);
    }
    fireSelectionChangedEvent();
  }

  private void removeSelection(DMapChart mapChart) {
    selection.remove(mapChart);
  }

  /**
   * Replaces the whole content and fires exactly one event, even when the new content equals the
   * old one.
   */
  public synchronized void setSelection(DMapChart[] selection) {
    this.selection.clear();
    this.selection.addAll(Arrays.asList(selection));
    fireSelectionChangedEvent();
  }

  public synchronized boolean isSelectionEmpty() {
    return selection.size() == 0;
  }

  /**
   * Not synchronized itself; the lock is taken inside setSelection, and clearing an already empty
   * selection still fires an event.
   */
  public void clearSelection() {
    setSelection(new DMapChart[0]);
  }

}
