/*
 * Tree node holding an IFeatureInfoObject. Its text in a default-rendered tree is the feature's
 * name, read afresh from the feature info data on each toString call.
 */
package gis.gisterm.map.featureview.model;

import javax.swing.tree.DefaultMutableTreeNode;

public class FeatureInfoObjectTreeNode extends DefaultMutableTreeNode {

  public FeatureInfoObjectTreeNode(final IFeatureInfoObject item) {
    super(item);
  }

  public IFeatureInfoObject getFeatureInfoViewItem() {
    // The cast requires that the user object is still the IFeatureInfoObject passed to the
    // constructor.
    return (IFeatureInfoObject) super.getUserObject();
  }

  @Override
  public String toString() {
    return getFeatureInfoViewItem().getFeatureInfoData().getName();
  }
}
