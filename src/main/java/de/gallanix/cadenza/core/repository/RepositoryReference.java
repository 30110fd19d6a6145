/*
 * Pairs a repository name with where it is kept, central or local, as an immutable value. Equality
 * and hashing use both parts, so the same name at two locations gives two different references.
 * The constant refers to the root repository on the central side. The factory copies an item's
 * location onto another repository name.
 */
package de.gallanix.cadenza.core.repository;

import de.gallanix.cadenza.core.repository.repositories.ICadenzaRepositoryMap;

import net.gallanix.commons.core.util.Ensure;

/**
 * Names a repository and where it is kept.
 */
public class RepositoryReference
{
  /** The central root repository. */
  public static final RepositoryReference CENTRAL_ROOT_REPOSITORY = new RepositoryReference(
      ICadenzaRepositoryMap.ROOT_REPOSITORY_NAME,
      RepositoryLocation.CENTRAL);

  private final String repositoryName;
  private final RepositoryLocation repositoryLocation;

  public RepositoryReference(final String repositoryName, final RepositoryLocation repositoryLocation)
  {
    Ensure.ensureArgumentNotNull(repositoryName);
    Ensure.ensureArgumentNotNull(repositoryLocation);
    this.repositoryName = repositoryName;
    this.repositoryLocation = repositoryLocation;
  }

  /** The reference to the repository of the named repository, at the location of the item. */
  public static RepositoryReference createRepositoryReference(
      final String repositoryName,
      final IRepositoryItemDescription itemDesc)
  {
    // Only the location is taken from the item, and the name of the item's own repository is
    // ignored; for example, name "base" with an item in x@LOCAL gives base@LOCAL.
    return new RepositoryReference(repositoryName, itemDesc.getItemKey().getRepositoryReference().getRepositoryLocation());
  }

  public String getRepositoryName()
  {
    return repositoryName;
  }

  public RepositoryLocation getRepositoryLocation()
  {
    return repositoryLocation;
  }

  @Override
  public boolean equals(final Object object)
  {
    if (!(object instanceof RepositoryReference))
    {
      return false;
    }
    final RepositoryReference other = (RepositoryReference) object;
    // Locations are enum constants, so == compares them.
    return repositoryName.equals(other.repositoryName) && repositoryLocation == other.repositoryLocation;
  }

  @Override
  public int hashCode()
  {
    return repositoryName.hashCode() * 31 + repositoryLocation.hashCode();
  }

  @Override
  public String toString()
  {
    // Printed as name@location, for example base@LOCAL.
    return repositoryName + "@" + repositoryLocation; //$NON-NLS-1$
  }
}
