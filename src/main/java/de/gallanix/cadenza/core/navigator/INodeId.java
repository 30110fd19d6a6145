package de.gallanix.cadenza.core.navigator;

/**
 * Identifies a node among its siblings in a navigator tree.
 */
public interface INodeId
{
  String getIdName();

  /** The name the node is sorted by. */
  String getSortOrderName();
}
