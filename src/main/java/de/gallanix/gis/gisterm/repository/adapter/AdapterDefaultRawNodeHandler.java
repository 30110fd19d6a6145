/*
 * Turns each repository item met during a walk into an insertion-point marker node and places
 * feature schema nodes of one FeatureSchemaType directly before every marker. Schemas already in
 * the shared FeatureSchemaList are inserted as each marker is created. Schemas added or removed
 * later reach the handler through a registry listener, which inserts or deletes nodes at the known
 * markers. A reload listener detaches both listeners and clears the markers and recorded paths, so
 * a handler serves only the tree built with it.
 */
package de.gallanix.gis.gisterm.repository.adapter;

import de.gallanix.cadenza.core.navigator.DefaultNodeData;
import de.gallanix.cadenza.core.navigator.IBasicRawNavigatorTree;
import de.gallanix.cadenza.core.navigator.INavigatorTreeReloadListener;
import de.gallanix.cadenza.core.navigator.NodeId;
import de.gallanix.cadenza.core.navigator.RawNavigatorTreeProviderList;
import de.gallanix.cadenza.core.repository.IRepositoryFolderDescription;
import de.gallanix.cadenza.core.repository.IRepositoryItemDescription;
import de.gallanix.cadenza.core.repository.RepositoryReference;
import de.gallanix.cadenza.core.repository.walk.IRepositoryNodeHandler;
import de.gallanix.lib.tools.path.PathUtilities;

import gis.gisterm.dialog.navigator.featureschemas.FeatureSchemaRegistry;
import gis.gisterm.dialog.navigator.featureschemas.IFeatureSchemaRegistryListener;
import gis.gistermserver.abstraction.FeatureSchemaType;
import gis.gistermserver.abstraction.featureschema.IFeatureSchema;

import java.util.ArrayList;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;

import net.gallanix.commons.core.collection.MultipleValueHashMap;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.util.GuiUtilities;

public class AdapterDefaultRawNodeHandler implements IRepositoryNodeHandler {

  private final IBasicRawNavigatorTree rawNavigatorTree;
  /**
   * Markers created during the walk, in walk order; a newly added schema gets a node at each of
   * them.
   */
  private final List<AdapterInsertionPointMarker> markers =
      new ArrayList<AdapterInsertionPointMarker>();
  private final FeatureSchemaRegistry featureSchemaRegistry;
  /**
   * Tree paths of the nodes inserted for each schema, one per marker, kept so that removal can
   * delete exactly those nodes.
   */
  private final MultipleValueHashMap<IFeatureSchema, String[]> nodePathsByFeatureSchema =
      new MultipleValueHashMap<IFeatureSchema, String[]>();
  private final FeatureSchemaType featureSchemaType;
  /**
   * Shared with the generator and its other handlers rather than owned here.
   */
  private final FeatureSchemaList addedFeatureSchemas;

  public AdapterDefaultRawNodeHandler(IBasicRawNavigatorTree rawNavigatorTree,
      final FeatureSchemaRegistry featureSchemaRegistry,
      FeatureSchemaType featureSchemaType,
      final RawNavigatorTreeProviderList rawNavigatorTreeProviderList,
      FeatureSchemaList addedFeatureSchemas) {

    Ensure.ensureNotNull(addedFeatureSchemas);
    Ensure.ensureNotNull(rawNavigatorTree);
    Ensure.ensureNotNull(featureSchemaRegistry);
    Ensure.ensureNotNull(featureSchemaType);

    this.addedFeatureSchemas = addedFeatureSchemas;
    this.featureSchemaType = featureSchemaType;
    this.rawNavigatorTree = rawNavigatorTree;
    this.featureSchemaRegistry = featureSchemaRegistry;

    /*
     * when we are reloading the navigator we need to stop listening to feature schemas that are
     * added or removed.
     */
    final IFeatureSchemaRegistryListener featureSchemaRegistryListener =
        new IFeatureSchemaRegistryListener() {

          @Override
          public void dynamicFeatureSchemaAdded(IFeatureSchema featureSchema) {
            if (featureSchema.getType() != AdapterDefaultRawNodeHandler.this.featureSchemaType) {
              return;
            }
            // Recorded first, so markers created later in the walk, and handlers built on a later
            // reload, also receive this schema.
            addedFeatureSchemas.add(featureSchema);
            addFeatureSchemaNodes(featureSchema);
          }

          @Override
          public void dynamicFeatureSchemaRemoved(IFeatureSchema featureSchema) {
            if (featureSchema.getType() != AdapterDefaultRawNodeHandler.this.featureSchemaType) {
              return;
            }

            addedFeatureSchemas.remove(featureSchema);
            // Removal goes by the recorded paths instead of searching the tree, and the mapping is
            // dropped along with the nodes.
            Object[] featureSchemaNodePaths =
                nodePathsByFeatureSchema.getArray(featureSchema);
            nodePathsByFeatureSchema.remove(featureSchema);
            for (int i = 0; i < featureSchemaNodePaths.length; i++) {
              String[] path = (String[]) featureSchemaNodePaths[i];
              rawNavigatorTree.removeNode(path);
            }
          }
        };

    featureSchemaRegistry.addFeatureSchemaRegistryListener(featureSchemaRegistryListener);
    final INavigatorTreeReloadListener reloadListener = new INavigatorTreeReloadListener() {
      @Override
      public void navigatorTreesReloading() {
        // Without this, the handler would keep inserting at positions in the tree being replaced;
        // removing the reload listener inside its own callback means it fires for only one reload.
        markers.clear();
        nodePathsByFeatureSchema.clear();
        rawNavigatorTreeProviderList.removeReloadListener(this);
        featureSchemaRegistry.removeFeatureSchemaRegistryListener(featureSchemaRegistryListener);
      }

      @Override
      public void navigatorTreesReloaded() {
      }
    };
    rawNavigatorTreeProviderList.addReloadListener(reloadListener);
  }

  /**
   * Finds the marker among the parent's children by identity of the user object, not by equality,
   * and throws IllegalStateException if the marker is not a direct child.
   */
  private int getNodeIndex(DefaultMutableTreeNode parentNode,
      InsertionPointMarkerNodeData markerNodeData) {
    for (int i = 0; i < parentNode.getChildCount(); i++) {
      if (((DefaultMutableTreeNode) parentNode.getChildAt(i)).getUserObject() == markerNodeData) {
        return i;
      }
    }
    throw new IllegalStateException();
  }

  @Override
  public void handleRepositoryNode(
      final String repositoryName,
      final String[] path,
      String[] pathInRepository,
      final IRepositoryItemDescription itemDesc) {

    final RepositoryReference repositoryReference =
        RepositoryReference.createRepositoryReference(repositoryName, itemDesc);
    InsertionPointMarkerNodeData nodeData =
        new InsertionPointMarkerNodeData(itemDesc.getType(), new NodeId(itemDesc.getName()),
            repositoryReference);
    // The marker is added under path, which is why addFeatureSchemaNode looks for it among that
    // path's children.
    rawNavigatorTree.addNode(path, nodeData);

    AdapterInsertionPointMarker marker = new AdapterInsertionPointMarker(path, nodeData);
    markers.add(marker);

    // Iterates a fresh array, so the registry listener may change the list meanwhile.
    final IFeatureSchema[] featureSchemas = this.addedFeatureSchemas.getFeatureSchemas();
    for (int i = 0; i < featureSchemas.length; i++) {
      IFeatureSchema featureSchema = featureSchemas[i];
      addFeatureSchemaNode(marker, featureSchema);
    }
  }

  @Override
  public void handleRepositoryNode(
      String repositoryName,
      String[] fullPath,
      String[] pathInRepository,
      IRepositoryFolderDescription folderDesc) {
       // Do nothing
  }

  private void addFeatureSchemaNodes(IFeatureSchema featureSchema) {
    for (final AdapterInsertionPointMarker marker : markers) {
      addFeatureSchemaNode(marker, featureSchema);
    }
  }

  private void addFeatureSchemaNode(AdapterInsertionPointMarker marker, IFeatureSchema featureSchema) {
    final String[] parentNodePath = marker.getNodePath();

    String sortOrderIdName = marker.getMarkerNodeData().getId().getIdName();

    // The name returned by the registry becomes the node's id name and also the last element of
    // its recorded path.
    NodeId nodeId =
        new NodeId(featureSchemaRegistry.addFeatureSchema(featureSchema), sortOrderIdName);

    RepositoryReference repositoryReference = marker.getMarkerNodeData().getRepositoryReference();
    final DefaultNodeData nodeData =
        new DefaultNodeData("gis.gisterm.featureSchema", nodeId, repositoryReference, null, null);

    // Tree changes run on the Swing event thread; the parent lookup is deferred as well, so it
    // sees the tree as it is when the insertion runs.
    GuiUtilities.invokeLaterIfNecessary(new Runnable() {
      @Override
      public void run() {
        DefaultMutableTreeNode parentNode =
            rawNavigatorTree.getNode(parentNodePath, false);
        int nodeIndex = getNodeIndex(parentNode, marker.getMarkerNodeData());
        // Inserting at the marker's index puts the schema node just before it. Example: children
        // [A, M, B] give index 1 and become [A, s1, M, B]; a second schema then finds M at 2 and
        // gives [A, s1, s2, M, B], keeping schemas in the order added.
        rawNavigatorTree.insertNode(parentNodePath, nodeData, nodeIndex);
      }
    });

    // The path is recorded at once, possibly before the deferred insertion has run.
    String[] featureSchemaNodePath =
        PathUtilities.append(parentNodePath,
            featureSchemaRegistry.addFeatureSchema(featureSchema));
    nodePathsByFeatureSchema.add(featureSchema, featureSchemaNodePath);
  }
}
