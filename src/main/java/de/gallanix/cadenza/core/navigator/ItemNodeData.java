/*
 * Node data for a repository item that also keeps the item key, so the tree node can lead back to
 * the item.
 */
package de.gallanix.cadenza.core.navigator;

import de.gallanix.cadenza.core.objecttype.IObjectTypeRegistry;
import de.gallanix.cadenza.core.objecttype.ObjectType;
import de.gallanix.cadenza.core.repository.IRepositoryItemDescription;
import de.gallanix.cadenza.core.usermanagement.IRepositoryItemKey;

/**
 * The node of a repository item.
 */
public class ItemNodeData extends DefaultNodeData
{
  private final IRepositoryItemKey itemKey;

  public ItemNodeData(final String type, final IRepositoryItemKey itemKey, final String printName, final String visibleType)
  {
    // The node id is the key's item name, so a lookup by path in RawNavigatorTree finds this node
    // by that name.
    super(type, new NodeId(itemKey.getItemName()), itemKey.getRepositoryReference(), printName, visibleType);
    this.itemKey = itemKey;
  }

  public ItemNodeData(final ObjectType type, final IRepositoryItemKey itemKey, final String printName, final String visibleType)
  {
    // Passes on only the type's name; the ObjectType itself is not kept.
    this(type.getName(), itemKey, printName, visibleType);
  }

  /** The node of an item of the named repository; the shown type is the print name of its type. */
  public ItemNodeData(final String repositoryName, final IRepositoryItemDescription itemDesc, final IObjectTypeRegistry registry)
  {
    // The shown type is looked up in the registry; if the item's type is not registered, it is
    // null rather than an error. For example, an unregistered type string gives a null visible
    // type, while the type, key and print name still come from the description.
    this(
        itemDesc.getType(),
        itemDesc.getItemKey(),
        itemDesc.getPrintName(),
        registry.isRegistered(itemDesc.getType()) ? registry.getObjectType(itemDesc.getType()).getPrintName() : null);
  }

  public IRepositoryItemKey getItemKey()
  {
    return itemKey;
  }
}
