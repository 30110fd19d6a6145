/*
 * Tree node wrapping a GenericLayer that shows the layer's name through toString. getLayer casts
 * the user object back to the layer.
 */
package gis.gisterm.map.featureview.model;

import gis.gisterm.gcore.GenericLayer;

import javax.swing.tree.DefaultMutableTreeNode;

public class GenericLayerTreeNode extends DefaultMutableTreeNode {

  public GenericLayerTreeNode(final GenericLayer layer) {
    super(layer);
  }

  public GenericLayer getLayer() {
    return (GenericLayer) super.getUserObject();
  }

  @Override
  public String toString() {
    return getLayer().getName();
  }
}
