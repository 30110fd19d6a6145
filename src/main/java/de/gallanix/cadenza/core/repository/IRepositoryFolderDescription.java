package de.gallanix.cadenza.core.repository;

import java.util.List;

/**
 * A folder of the repository tree.
 */
public interface IRepositoryFolderDescription extends IFolderItem
{
  List<IFolderItem> getItems();

  void addItem(IFolderItem item);

  boolean removeItem(IFolderItem item);
}
