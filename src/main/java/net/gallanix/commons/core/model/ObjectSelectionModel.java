/*
 * Keeps the selection in a LinkedHashSet, so each object is selected at most once in insertion
 * order; changing calls fire one change event, unchanged ones none.
 */
package net.gallanix.commons.core.model;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

/** A set of selected objects; listeners are notified when the selection changes. */
public class ObjectSelectionModel<T> extends AbstractChangeableModel
{
  private final Set<T> selection = new LinkedHashSet<T>();

  public boolean isSelected(T value)
  {
    return selection.contains(value);
  }

  public void setSelected(T value, boolean selected)
  {
    // add and remove report whether the set changed; selecting an already selected object returns
    // false and fires nothing.
    final boolean changed = selected ? selection.add(value) : selection.remove(value);
    if (changed)
    {
      fireChangeEvent();
    }
  }

  public void add(T value)
  {
    setSelected(value, true);
  }

  public void remove(T value)
  {
    setSelected(value, false);
  }

  public void clear()
  {
    setSelectedValues(new LinkedHashSet<T>());
  }

  public void setSelectedValues(Collection<? extends T> values)
  {
    // Equal sizes plus containment both ways means the same set; order is ignored, so a mere
    // reordering fires nothing.
    if (selection.size() == values.size() && selection.containsAll(values) && values.containsAll(selection))
    {
      return;
    }
    selection.clear();
    selection.addAll(values);
    fireChangeEvent();
  }

  public boolean isEmpty()
  {
    return selection.isEmpty();
  }

  public int size()
  {
    return selection.size();
  }

  /** A copy of the selected objects, in the order they were selected. */
  public Set<T> getAsSet()
  {
    return new LinkedHashSet<T>(selection);
  }
}
