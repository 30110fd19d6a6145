package de.gallanix.cadenza.navigator.module;

import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.navigator.IItemNodeData;

/**
 * Creates the information text shown for a navigator node of one item type.
 */
public interface INavigatorNodeInfoFactory
{
  String createNodeInfo(ICadenzaModel cadenzaModel, IItemNodeData nodeData);
}
