/*
 * Renders feature-view tree nodes, treating only FeatureInfoObjectTreeNode values as leaves
 * whatever the tree reports, and giving every other node an open or closed folder icon by its
 * expanded state.
 */
package gis.gisterm.map.featureview.dialog;

import gis.gisterm.map.featureview.model.FeatureInfoObjectTreeNode;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Layers of the feature view as folders, features as leaves, each with its name.
 */
public class FeatureViewTreeCellRenderer extends DefaultTreeCellRenderer {

  private static final long serialVersionUID = 1L;

  @Override
  public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
      boolean expanded, boolean leaf, int row, boolean hasFocus) {
    boolean feature = value instanceof FeatureInfoObjectTreeNode;
    // Passing the type test instead of the leaf flag makes a layer node without children still
    // count as a folder.
    super.getTreeCellRendererComponent(tree, value, selected, expanded, feature, row, hasFocus);
    if (!feature) {
      setIcon(expanded ? getOpenIcon() : getClosedIcon());
    }
    return this;
  }
}
