package de.gallanix.cadenza.core.repository;

/**
 * Where a repository is kept: on the central server or locally.
 */
public enum RepositoryLocation
{
  CENTRAL,
  LOCAL;
}
