package de.gallanix.cadenza.core.navigator;

import de.gallanix.cadenza.core.repository.repositories.NavigatorTreeType;

import javax.swing.tree.TreeModel;

/**
 * A raw navigator tree of a kind, as a Swing tree model.
 */
public interface IRawNavigatorTree extends IBasicRawNavigatorTree
{
  NavigatorTreeType getTreeType();

  TreeModel getTreeModel();
}
