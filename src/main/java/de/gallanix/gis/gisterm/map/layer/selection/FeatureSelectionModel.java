/*
 * Keeps the set of selected feature selection ids and notifies listeners on every effective
 * change. Each change fires an event flagged with whether an adjusting phase is open. Nested
 * setValueIsAdjusting(true) calls are counted, and when the last matching false closes a phase in
 * which changes happened, one more event with the flag false is fired. Calls must be balanced: an
 * extra false throws.
 */
package de.gallanix.gis.gisterm.map.layer.selection;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FeatureSelectionModel implements IFeatureSelectionModel {

  private final Set<IFeatureSelectionId> selectedSelectionIds = new HashSet<IFeatureSelectionId>();

  private final List<IFeatureSelectionListener> listeners = new ArrayList<IFeatureSelectionListener>();

  /**
   * Set when a change fires during an adjusting phase and cleared by any event fired outside one,
   * so the closing setValueIsAdjusting(false) knows whether a final event is owed.
   */
  private boolean hasAdjustingChanges = false;
  /**
   * In order to handle nested setValueIsAdjusting(true) calls, this is a counter of the number of
   * pending calls to setValueIsAdjusting(true).
   */
  private int valueIsAdjusting = 0;

  public FeatureSelectionModel() {
    super();
  }

  @Override
  public synchronized void addSelectionListener(IFeatureSelectionListener listener) {
    listeners.add(listener);
  }

  @Override
  public synchronized void removeSelectionListener(IFeatureSelectionListener listener) {
    listeners.remove(listener);
  }

  private synchronized void fire(FeatureSelectionEvent event) {
    // Copies the listeners first so a listener can add or remove listeners while it is being
    // notified.
    ArrayList<IFeatureSelectionListener> list = new ArrayList<IFeatureSelectionListener>(listeners);
    for (int i = 0; i < list.size(); i++) {
      list.get(i).featureSelectionChanged(event);
    }
  }

  private void fireSelectionChanged() {
    hasAdjustingChanges = getValueIsAdjusting();
    fire(new FeatureSelectionEvent(
        this,
        getValueIsAdjusting()));
  }

  private boolean getValueIsAdjusting() {
    return valueIsAdjusting > 0;
  }

  @Override
  public synchronized void setValueIsAdjusting(boolean valueIsAdjusting) {
    if (valueIsAdjusting) {
      this.valueIsAdjusting++;
    }
    else {
      if (this.valueIsAdjusting == 0) {
        throw new IllegalStateException("setValueIsAdjusting(false) when not adjusting");
      }
      this.valueIsAdjusting--;
    }
    // For example true, true, select, false, false: the select fires an adjusting event, the first
    // false fires nothing, and the second drops the count to 0 and fires the final event.
    if (!getValueIsAdjusting() && hasAdjustingChanges) {
      fireSelectionChanged();
    }
  }

  @Override
  public synchronized void clearSelection() {
    if (selectedSelectionIds.isEmpty()) {
      return;
    }
    selectedSelectionIds.clear();
    fireSelectionChanged();
  }

  @Override
  public boolean isSelectionEmpty() {
    return selectedSelectionIds.isEmpty();
  }

  @Override
  public boolean isSelected(IFeatureSelectionId id) {
    return selectedSelectionIds.contains(id);
  }

  @Override
  public synchronized void select(IFeatureSelectionId id, boolean select) {
    // Already in the requested state, so there is no change and no event.
    if (select == selectedSelectionIds.contains(id)) {
      return;
    }
    if (!select) {
      selectedSelectionIds.remove(id);
    }
    else {
      selectedSelectionIds.add(id);
    }
    fireSelectionChanged();
  }

  @Override
  public IFeatureSelectionId[] getSelectedIds() {
    return selectedSelectionIds.toArray(new IFeatureSelectionId[selectedSelectionIds.size()]);
  }

}
