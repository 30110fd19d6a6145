package de.gallanix.cadenza.core.navigator;

import net.gallanix.commons.core.util.Ensure;

/**
 * A node id given by a name; sorted by the name unless a sort order name is given.
 */
public class NodeId implements INodeId
{
  private final String idName;
  private final String sortOrderName;

  public NodeId(final String idName)
  {
    this(idName, idName);
  }

  public NodeId(final String idName, final String sortOrderName)
  {
    Ensure.ensureArgumentNotNull(idName);
    this.idName = idName;
    this.sortOrderName = sortOrderName == null ? idName : sortOrderName;
  }

  public String getIdName()
  {
    return idName;
  }

  public String getSortOrderName()
  {
    return sortOrderName;
  }

  @Override
  public boolean equals(final Object object)
  {
    return object instanceof NodeId && ((NodeId) object).idName.equals(idName);
  }

  @Override
  public int hashCode()
  {
    return idName.hashCode();
  }

  @Override
  public String toString()
  {
    return idName;
  }
}
