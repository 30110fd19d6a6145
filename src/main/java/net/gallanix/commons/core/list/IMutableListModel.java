package net.gallanix.commons.core.list;

import java.util.Collection;

/** A list model whose items can be changed. */
public interface IMutableListModel<T> extends IListModel<T>
{
  void add(T item);

  void setItem(T item, int index);

  void removeItemAt(int index);

  void clear();

  void setItems(T[] items);

  void setItems(Collection<? extends T> items);

  /** Swaps the item at index with its predecessor. */
  void moveValueUp(int index);

  /** Swaps the item at index with its successor. */
  void moveValueDown(int index);
}
