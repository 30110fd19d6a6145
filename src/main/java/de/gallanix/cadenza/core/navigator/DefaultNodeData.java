/*
 * Plain node data whose print name is the only field that can change after construction.
 */
package de.gallanix.cadenza.core.navigator;

import de.gallanix.cadenza.core.repository.RepositoryReference;

/**
 * Node data given by type, id, repository, print name and shown type.
 */
public class DefaultNodeData implements IItemNodeData
{
  private final String type;
  private final INodeId id;
  private final RepositoryReference repositoryReference;
  /**
   * Not final, so setPrintName can rename a node already in a tree; a null print name means the id
   * is shown.
   */
  private String printName;
  private final String visibleType;

  public DefaultNodeData(
      final String type,
      final INodeId id,
      final RepositoryReference repositoryReference,
      final String printName,
      final String visibleType)
  {
    this.type = type;
    this.id = id;
    this.repositoryReference = repositoryReference;
    this.printName = printName;
    this.visibleType = visibleType;
  }

  public String getType()
  {
    return type;
  }

  public INodeId getId()
  {
    return id;
  }

  public RepositoryReference getRepositoryReference()
  {
    return repositoryReference;
  }

  public String getPrintName()
  {
    return printName;
  }

  public void setPrintName(final String printName)
  {
    this.printName = printName;
  }

  public String getVisibleType()
  {
    return visibleType;
  }

  @Override
  public String toString()
  {
    // Falls back to the id name when no print name is set, which is what a tree shows; for the
    // root folder, built with id "", this gives an empty string.
    return printName == null ? id.getIdName() : printName;
  }
}
