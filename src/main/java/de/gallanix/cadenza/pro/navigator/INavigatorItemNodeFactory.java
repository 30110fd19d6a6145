package de.gallanix.cadenza.pro.navigator;

import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.navigator.IItemNodeData;
import de.gallanix.cadenza.pro.navigator.node.INavigationNode;

/**
 * Creates the navigator nodes of the repository items of one type.
 */
public interface INavigatorItemNodeFactory
{
  /** @param path the names of the folders above the item */
  INavigationNode createNode(ICadenzaModel cadenzaModel, String[] path, IItemNodeData nodeData) throws Exception;
}
