/*
 * Describes one tree item by its type, key, print name, description and attached data. The name
 * comes from the key, and the print name and data can be changed after creation. Unlike the folder
 * class, nothing here is synchronized.
 */
package de.gallanix.cadenza.core.repository;

import de.gallanix.cadenza.core.repository.itemdata.IRepositoryItemData;
import de.gallanix.cadenza.core.usermanagement.IRepositoryItemKey;

import net.gallanix.commons.core.util.Ensure;

/**
 * An item of the repository tree.
 */
public class RepositoryItemDescription implements IRepositoryItemDescription
{
  private final String type;
  private final IRepositoryItemKey itemKey;
  private final String description;
  private String printName;
  private IRepositoryItemData data;

  public RepositoryItemDescription(
      final String type,
      final IRepositoryItemKey itemKey,
      final String printName,
      final String description,
      final IRepositoryItemData data)
  {
    Ensure.ensureArgumentNotNull(type);
    Ensure.ensureArgumentNotNull(itemKey);
    this.type = type;
    this.itemKey = itemKey;
    this.printName = printName;
    this.description = description;
    this.data = data;
  }

  public String getType()
  {
    return type;
  }

  public IRepositoryItemKey getItemKey()
  {
    return itemKey;
  }

  /**
   * The item name is always read from the key, so it cannot drift from it.
   */
  public String getName()
  {
    return itemKey.getItemName();
  }

  public String getPrintName()
  {
    // Returns the raw print name, which may be null or empty, unlike getDisplayName.
    return printName;
  }

  public String getDisplayName()
  {
    // Null and empty print names both fall back to the item name; for example, print name "" with
    // item "roads" shows "roads".
    return printName == null || printName.length() == 0 ? getName() : printName;
  }

  public void setPrintName(final String printName)
  {
    this.printName = printName;
  }

  public String getDescription()
  {
    return description;
  }

  public IRepositoryItemData getData()
  {
    return data;
  }

  public void setData(final IRepositoryItemData data)
  {
    this.data = data;
  }

  public void accept(final IFolderItemVisitor visitor)
  {
    visitor.visit(this);
  }

  @Override
  public String toString()
  {
    // For example, type "map" with print name "Roads" prints map:Roads.
    return type + ":" + getDisplayName(); //$NON-NLS-1$
  }
}
