package de.gallanix.cadenza.pro.repository.filechooser;

import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.navigator.IRawNavigatorTree;
import de.gallanix.cadenza.navigator.module.NavigatorNodeInfoFactoryRegistry;

/**
 * What a chooser of repository files shows: the session, the tree of the repository and how its
 * nodes are described.
 */
public interface IRepositoryFileChooserContext
{
  /** @return the session model, or null when there is none */
  ICadenzaModel getCadenzaModel();

  /** @return the tree to choose from, or null when there is none */
  IRawNavigatorTree getRawNavigatorTree();

  NavigatorNodeInfoFactoryRegistry getNodeInfoFactoryRegistry();
}
