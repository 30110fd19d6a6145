/*
 * Wraps a non-null repository item key as an object key. The key string is the item key's string
 * form, and equality and hash code are delegated to the item key, so two wrappers of equal item
 * keys are equal.
 */
package de.gallanix.cadenza.core.information;

import de.gallanix.cadenza.core.usermanagement.IRepositoryItemKey;

import net.gallanix.commons.core.util.Ensure;

/**
 * The key of an object stored as a repository item.
 */
public class RepositoryItemObjectKey implements IObjectKey
{
  private final IRepositoryItemKey itemKey;

  public RepositoryItemObjectKey(final IRepositoryItemKey itemKey)
  {
    Ensure.ensureArgumentNotNull(itemKey);
    this.itemKey = itemKey;
  }

  public IRepositoryItemKey getItemKey()
  {
    return itemKey;
  }

  public String getKeyString()
  {
    return itemKey.toString();
  }

  @Override
  public boolean equals(final Object object)
  {
    return object instanceof RepositoryItemObjectKey && ((RepositoryItemObjectKey) object).itemKey.equals(itemKey);
  }

  @Override
  public int hashCode()
  {
    return itemKey.hashCode();
  }
}
