/*
 * Tree node for the navigator whose children sort with a custom comparator. Pairs of feature nodes
 * sort by feature type, and every other pair sorts by display text. Its constructors choose either
 * a plain configuration from an id and description, or a visible-type configuration that keeps
 * empty folders shown. getCategory reaches the data source category through the navigation root.
 */
package de.gallanix.gisterm.pro.navigator.basic;

import de.gallanix.cadenza.core.navigator.INodeId;
import de.gallanix.cadenza.core.objecttype.IObjectTypeRegistry;
import de.gallanix.cadenza.core.repository.categories.DataSourceCategory;
import de.gallanix.cadenza.pro.view.navigator.CadenzaRootNode;
import de.gallanix.gisterm.pro.navigator.featureschema.AbstractGisFeatureNode;
import de.gallanix.lfu.navigator.node.DefaultNavigationNode;
import de.gallanix.lfu.navigator.node.DefaultNavigationNodeConfiguration;
import de.gallanix.lfu.navigator.node.VisibleTypeNavigationNodeConfiguration;
import de.gallanix.lib.common.model.tree.ComparatorTreeNode;

import gis.gistermserver.abstraction.FeatureTypeComparator;

import javax.swing.Icon;
import javax.swing.tree.MutableTreeNode;

public class GisNavigationNode extends DefaultNavigationNode implements ComparatorTreeNode {

  public GisNavigationNode(final INodeId id, final String description) {
    super(new DefaultNavigationNodeConfiguration(id, description));
  }

  public GisNavigationNode(final INodeId id, final String description, final Icon icon) {
    super(new DefaultNavigationNodeConfiguration(id, description, icon));
  }

  public GisNavigationNode(final INodeId id, final Icon icon, final IObjectTypeRegistry objectTypeRegistry,
      final String visibleType) {
    // visibleType is passed twice, as the configuration's visible type and as its final argument.
    super(new VisibleTypeNavigationNodeConfiguration(id, visibleType, icon, objectTypeRegistry, visibleType));
    // Keeps the folder shown in the tree even while it has no children.
    setEmptyFolderVisible(true);
  }

  /**
   * The description is the text the tree shows for this node.
   */
  public void setDescription(final String description) {
    setUserObject(description);
  }

  @Override
  public int compareChildren(MutableTreeNode node1, MutableTreeNode node2) {
    // The feature-type comparator is used only when both nodes are AbstractGisFeatureNode. A mixed
    // pair, one feature node and one other node, falls through to comparing their toString texts.
    if (node1 instanceof AbstractGisFeatureNode && node2 instanceof AbstractGisFeatureNode) {
      return FeatureTypeComparator.instance().compare(((AbstractGisFeatureNode) node1).getFeatureType(),
          ((AbstractGisFeatureNode) node2).getFeatureType());
    }
    // String.compareTo is case-sensitive, so "Zeta" sorts before "alpha" because uppercase code
    // points are smaller.
    return node1.toString().compareTo(node2.toString());
  }

  protected final DataSourceCategory getCategory() {
    // Requires the navigation root to be a CadenzaRootNode; any other root makes the cast throw
    // ClassCastException.
    final CadenzaRootNode cadenzaRootNode = (CadenzaRootNode) getNavigationRootNode();
    return cadenzaRootNode.getDataSourceCategory();
  }
}
