package de.gallanix.cadenza.core.repository;

import de.gallanix.cadenza.core.repository.itemdata.IRepositoryItemData;
import de.gallanix.cadenza.core.usermanagement.IRepositoryItemKey;

/**
 * An item of the repository tree: its type, key, names and the data stored with it.
 */
public interface IRepositoryItemDescription extends IFolderItem
{
  String getType();

  IRepositoryItemKey getItemKey();

  /** The print name, or the item name if the item has none. */
  String getDisplayName();

  void setPrintName(String printName);

  String getDescription();

  /** The data stored with the item in the tree, or null. */
  IRepositoryItemData getData();

  void setData(IRepositoryItemData data);
}
