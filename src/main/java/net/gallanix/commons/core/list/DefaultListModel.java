/*
 * Keeps items in an ArrayList and calls fireChangeEvent after every mutation, so listeners
 * registered through AbstractChangeableModel learn of each change; reads never notify. Duplicates
 * are allowed and indexes follow ArrayList rules.
 */
package net.gallanix.commons.core.list;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import net.gallanix.commons.core.model.AbstractChangeableModel;

/** A changeable list of items; every change notifies the listeners. */
public class DefaultListModel<T> extends AbstractChangeableModel implements IMutableListModel<T>
{
  private final List<T> items = new ArrayList<T>();

  public DefaultListModel()
  {
  }

  public DefaultListModel(T[] items)
  {
    // Arrays.asList only wraps the array; the collection constructor then copies its elements, so
    // later changes to the array don't reach the model.
    this(Arrays.asList(items));
  }

  public DefaultListModel(Collection<? extends T> items)
  {
    this.items.addAll(items);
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
    // A copy, so callers can't change the items without an event being fired.
    return new ArrayList<T>(items);
  }

  @Override
  public void add(T item)
  {
    items.add(item);
    fireChangeEvent();
  }

  @Override
  public void setItem(T item, int index)
  {
    items.set(index, item);
    fireChangeEvent();
  }

  @Override
  public void removeItemAt(int index)
  {
    items.remove(index);
    fireChangeEvent();
  }

  @Override
  public void clear()
  {
    // Clearing an empty list fires nothing, unlike setItems, which fires even when the contents
    // stay the same.
    if (items.isEmpty())
    {
      return;
    }
    items.clear();
    fireChangeEvent();
  }

  @Override
  public void setItems(T[] newItems)
  {
    setItems(Arrays.asList(newItems));
  }

  @Override
  public void setItems(Collection<? extends T> newItems)
  {
    items.clear();
    items.addAll(newItems);
    fireChangeEvent();
  }

  @Override
  public void moveValueUp(int index)
  {
    // Index 0 has no predecessor: with three items only 1 and 2 can move up, and moving 2 swaps
    // positions 1 and 2.
    if (index <= 0 || index >= items.size())
    {
      throw new IndexOutOfBoundsException("Cannot move item " + index + " up"); //$NON-NLS-1$ //$NON-NLS-2$
    }
    Collections.swap(items, index - 1, index);
    fireChangeEvent();
  }

  @Override
  public void moveValueDown(int index)
  {
    // The last item has no successor: with three items only 0 and 1 can move down.
    if (index < 0 || index >= items.size() - 1)
    {
      throw new IndexOutOfBoundsException("Cannot move item " + index + " down"); //$NON-NLS-1$ //$NON-NLS-2$
    }
    Collections.swap(items, index, index + 1);
    fireChangeEvent();
  }
}
