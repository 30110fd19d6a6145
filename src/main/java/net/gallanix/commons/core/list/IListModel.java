package net.gallanix.commons.core.list;

import java.util.List;

import net.gallanix.commons.core.model.IChangeableModel;

/** A list of items; listeners are notified when the list changes. */
public interface IListModel<T> extends IChangeableModel
{
  int getItemCount();

  T getItem(int index);

  int indexOf(T item);

  /** A copy of the items. */
  List<T> getItemList();
}
