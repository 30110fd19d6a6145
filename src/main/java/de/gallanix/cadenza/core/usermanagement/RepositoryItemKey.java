/*
 * Identifies a repository item by a repository reference and an item name, both required at
 * construction and never changed. One constructor takes the reference directly; the other builds
 * it from a repository name and location, and the static factory places the name in the central
 * root repository. Keys compare and hash by both fields together, so two keys built separately for
 * the same reference and name are interchangeable in hash-based collections. The text form joins
 * reference and name with a slash.
 */
package de.gallanix.cadenza.core.usermanagement;

import de.gallanix.cadenza.core.repository.RepositoryLocation;
import de.gallanix.cadenza.core.repository.RepositoryReference;

import net.gallanix.commons.core.util.Ensure;

/**
 * An item of a repository, given by the repository and the item name.
 */
public class RepositoryItemKey implements IRepositoryItemKey
{
  private final RepositoryReference repositoryReference;
  private final String itemName;

  public RepositoryItemKey(final RepositoryReference repositoryReference, final String itemName)
  {
    // equals and hashCode dereference both fields without null checks, so they depend on these two
    // checks.
    Ensure.ensureArgumentNotNull(repositoryReference);
    Ensure.ensureArgumentNotNull(itemName);
    this.repositoryReference = repositoryReference;
    this.itemName = itemName;
  }

  public RepositoryItemKey(final String repositoryName, final RepositoryLocation location, final String itemName)
  {
    this(new RepositoryReference(repositoryName, location), itemName);
  }

  /** The key of the item in the central root repository. */
  public static RepositoryItemKey createItemKey(final String itemName)
  {
    return new RepositoryItemKey(RepositoryReference.CENTRAL_ROOT_REPOSITORY, itemName);
  }

  public RepositoryReference getRepositoryReference()
  {
    return repositoryReference;
  }

  public String getItemName()
  {
    return itemName;
  }

  @Override
  public boolean equals(final Object object)
  {
    // A null argument fails instanceof, so equals(null) returns false.
    if (!(object instanceof RepositoryItemKey))
    {
      return false;
    }
    final RepositoryItemKey other = (RepositoryItemKey) object;
    return repositoryReference.equals(other.repositoryReference) && itemName.equals(other.itemName);
  }

  @Override
  public int hashCode()
  {
    // Combines both hashes as reference * 31 + name, consistent with equals; for example hashes 2
    // and 5 give 67, and int overflow simply wraps.
    return repositoryReference.hashCode() * 31 + itemName.hashCode();
  }

  @Override
  public String toString()
  {
    return repositoryReference + "/" + itemName; //$NON-NLS-1$
  }
}
