package de.gallanix.cadenza.core.navigator;

/**
 * The data of a node of a raw navigator tree.
 */
public interface IItemNodeData
{
  INodeId getId();

  /** The name shown, or null to show the id. */
  String getPrintName();

  /** The object type shown for the node, or null. */
  String getVisibleType();
}
