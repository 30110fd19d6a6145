/*
 * A read-only list model: the constructor copies the items once and this class never changes them
 * or calls fireChangeEvent, so registered listeners are not notified.
 */
package net.gallanix.commons.core.list;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import net.gallanix.commons.core.model.AbstractChangeableModel;

/** A list model whose items never change. */
public class ImmutableListModel<T> extends AbstractChangeableModel implements IListModel<T>
{
  private final List<T> items;

  public ImmutableListModel(T[] items)
  {
    this(Arrays.asList(items));
  }

  public ImmutableListModel(Collection<? extends T> items)
  {
    this.items = new ArrayList<T>(items);
  }

  @Override
  public int getItemCount()
  {
    return items.size();
  }

  @Override
  public T getItem(int index)
  {
    return items.get(index);
  }

  @Override
  public int indexOf(T item)
  {
    return items.indexOf(item);
  }

  @Override
  public List<T> getItemList()
  {
    // Returns a copy so callers cannot change the held items.
    return new ArrayList<T>(items);
  }
}
