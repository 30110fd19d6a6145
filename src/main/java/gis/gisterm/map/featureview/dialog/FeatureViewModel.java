/*
 * Pairs a list of feature info objects with a Swing tree model whose root holds one
 * GenericLayerTreeNode per layer, each with FeatureInfoObjectTreeNode children. The list and the
 * tree change through separate calls: add, contains and remove(item) touch only the list, addNode
 * touches only the tree, while clearAll and remove(layer) act on both. Callers must keep the two
 * in step themselves. Tree changes go through DefaultTreeModel so that a JTree and other model
 * listeners are notified.
 */
package gis.gisterm.map.featureview.dialog;

import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.map.featureview.model.FeatureInfoObjectTreeNode;
import gis.gisterm.map.featureview.model.GenericLayerTreeNode;
import gis.gisterm.map.featureview.model.IFeatureInfoObject;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

import net.gallanix.commons.core.util.CollectionUtilities;
import net.gallanix.commons.core.util.IClosure;

public class FeatureViewModel {

  /**
   * Declared before treeModel so the root already exists when the model initializer runs; field
   * initializers run in textual order.
   */
  private final MutableTreeNode treeRoot = new DefaultMutableTreeNode();
  private final List<IFeatureInfoObject> featureInfoObjects;
  private final DefaultTreeModel treeModel = new DefaultTreeModel(treeRoot);

  public FeatureViewModel() {
    // The other constructor stores the given list itself, not a copy, so it must support add,
    // remove and clear, and the caller sees every change.
    this(new ArrayList<IFeatureInfoObject>());
  }

  public FeatureViewModel(List<IFeatureInfoObject> featureInfoObjects) {
    this.featureInfoObjects = featureInfoObjects;
  }

  public void clearAll() {
    // Every item is disposed before the list is emptied, so the objects must not be used again
    // after clearAll.
    CollectionUtilities.forAllDo(featureInfoObjects, new IClosure<IFeatureInfoObject>() {
      @Override
      public void execute(IFeatureInfoObject item) {
        item.dispose();
      }
    });
    featureInfoObjects.clear();
    TreeNode rootNode = (TreeNode)treeModel.getRoot();
    // Always removing child 0 through the model fires one removal event per layer node and ends
    // once the root is empty.
    while(rootNode.getChildCount() > 0) {
      treeModel.removeNodeFromParent((MutableTreeNode)rootNode.getChildAt(0));
    }
  }

  public void remove(GenericLayer layer) {
    // Iterating over a copy lets items be removed from the real list inside the loop; unlike
    // clearAll, items removed here are not disposed.
    for (IFeatureInfoObject infoObject : new ArrayList<IFeatureInfoObject>(featureInfoObjects)) {
      if (infoObject.getParentLayer().equals(layer)) {
        featureInfoObjects.remove(infoObject);
      }
    }
    // The cast expects every root child to be a GenericLayerTreeNode; returning right after the
    // removal stops the enumeration once the child list has changed, so only the first matching
    // layer node is removed.
    for (Enumeration<?> enumeration = treeRoot.children(); enumeration.hasMoreElements();) {
      GenericLayerTreeNode node = (GenericLayerTreeNode)enumeration.nextElement();
      if (layer.equals(node.getLayer())) {
        treeModel.removeNodeFromParent(node);
        return;
      }
    }
  }

  /**
   * Yields the node's item when given a feature node, otherwise the first list item, and null
   * whenever the list is empty; e.g. with list [a, b] and a layer node or null passed, the result
   * is a.
   */
  public IFeatureInfoObject getInfoObject(TreeNode nextSelectableNode) {
    IFeatureInfoObject item;
    if (featureInfoObjects.size() > 0) {
      if (nextSelectableNode != null && nextSelectableNode instanceof FeatureInfoObjectTreeNode) {
        item = ((FeatureInfoObjectTreeNode)nextSelectableNode).getFeatureInfoViewItem();
      }
      else {
        item = featureInfoObjects.get(0);
      }
    }
    else {
      item = null;
    }
    return item;
  }

  public DefaultTreeModel getTreeModel() {
    return treeModel;
  }

  public void remove(IFeatureInfoObject featureInfoViewItem) {
    // Only the list changes; the item's tree node stays until the caller deletes it.
    featureInfoObjects.remove(featureInfoViewItem);
  }

  public boolean contains(IFeatureInfoObject item) {
    return featureInfoObjects.contains(item);
  }

  public void add(IFeatureInfoObject item) {
    featureInfoObjects.add(item);
  }

  public GenericLayerTreeNode addNode(GenericLayer layer, MutableTreeNode parent) {
    GenericLayerTreeNode child = new GenericLayerTreeNode(layer);
    // Using the current child count as index appends: with two children the new node goes in at
    // index 2.
    treeModel.insertNodeInto(child, parent, parent.getChildCount());
    return child;
  }

  public DefaultMutableTreeNode addNode(DefaultMutableTreeNode parent, IFeatureInfoObject item) {
    DefaultMutableTreeNode child = new FeatureInfoObjectTreeNode(item);
    treeModel.insertNodeInto(child, parent, parent.getChildCount());
    return child;
  }

  public MutableTreeNode getRootNode() {
    return treeRoot;
  }

  public Iterable<IFeatureInfoObject> getFeatureInfoObject() {
    // Hands out the live list, so later changes to the model show up in it.
    return featureInfoObjects;
  }

}
