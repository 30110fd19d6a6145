package de.gallanix.cadenza.api.template;

/**
 * A kind of stored object: tells the repository directory its files are in.
 */
public interface IRepositoryObjectType
{
  String getDirectory();
}
