/*
 * Shows collected feature info objects as a two-level tree, layer then feature, beside a details
 * panel and under a toolbar built from the configured action factories. Selecting a feature node
 * pushes its item into the shared details model; a mouse press blinks the selected feature on its
 * map display, and a double click also zooms the map to it. Items enter through
 * addFeatureInfoViewItem, which puts them into the FeatureViewModel list and inserts layer and
 * feature nodes, and leave through removeSelectedItem, which disposes them and prunes layer nodes
 * left empty. getContent builds the component and loads items already in the model into the tree.
 */
package gis.gisterm.map.featureview.dialog;

import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.render.tmp.ITemporaryRenderedGisObjectList;
import de.gallanix.gis.gisterm.gfx.util.WorldBoxUtilities;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureInfoData;
import de.gallanix.gis.gisterm.pro.map.layermanagement.IMapRasterDisplay;

import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.map.featureview.IFeatureViewActionFactory;
import gis.gisterm.map.featureview.IFeatureViewContext;
import gis.gisterm.map.featureview.model.FeatureInfoObjectTreeNode;
import gis.gisterm.map.featureview.model.GenericLayerTreeNode;
import gis.gisterm.map.featureview.model.IFeatureInfoObject;
import gis.services.MessageUtilities;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.event.TreeModelListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import net.gallanix.commons.core.provider.IProvider;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.core.util.ObjectUtilities;
import net.gallanix.commons.swing.toolbar.ToolBarBuilder;
import net.gallanix.commons.swing.util.GuiUtilities;

public class FeatureViewPanel {



    // FELDER
    private final FeatureViewDialogConfiguration configuration;
    private final JTree tree;
    /**
     * Created by this panel and shared with the details panel and with every toolbar action
     * through its context.
     */
    private final FeatureViewDetailsModel detailModel;
    private final IFeatureViewDialogDisposer dialogDisposer;
    private final FeatureViewDetailsPanel detailsPanel;
    private final FeatureViewModel viewModel;

    // Konstruktoren
    public FeatureViewPanel(
        FeatureViewDialogConfiguration configuration,
        IFeatureViewDialogDisposer dialogDisposer,
        FeatureViewModel viewModel) {
    this.detailModel = new FeatureViewDetailsModel();
    Ensure.ensureArgumentNotNull(viewModel);
    Ensure.ensureArgumentNotNull(configuration);
    Ensure.ensureArgumentNotNull(dialogDisposer);
    this.viewModel = viewModel;
    this.dialogDisposer = dialogDisposer;
    this.configuration = configuration;
    // The tree must exist before setSelectedFeatureInfoObject below, which clears its selection.
    this.tree = createTree();
    this.detailsPanel = new FeatureViewDetailsPanel(detailModel, configuration);
    // Starts with an empty details view and no tree selection.
    setSelectedFeatureInfoObject(null);
    // Only selections of feature nodes reach the details model; selecting a layer node leaves the
    // details unchanged.
    addTreeSelectionListener(new TreeSelectionListener() {
      @Override
      public void valueChanged(TreeSelectionEvent e) {
        updateSelection();
      }
    });
  }

    // Methoden
    public JComponent getContent() {
        // Each call inserts a further node per item, since addFeatureProxyToTree does not look for
        // an existing feature node.
        for (IFeatureInfoObject featureInfoObject : viewModel.getFeatureInfoObject()) {
            addFeatureProxyToTree(featureInfoObject);
        }
        JToolBar toolBar = createToolBar();
        JPanel content = new JPanel(new BorderLayout());
        content.add(toolBar, BorderLayout.NORTH);
        content.add(createSplitPane(tree, detailsPanel.getContent()), BorderLayout.CENTER);
        return content;
    }

    private JToolBar createToolBar() {
        IProvider<IFeatureViewActionFactory[]> actionFactoryProvider = configuration.getActionFactoryProvider();
        // The provider is asked once, when the toolbar is built; later changes to the factories do
        // not show until a new toolbar is created.
        IFeatureViewActionFactory[] actionFactories = actionFactoryProvider.getObject();
        ToolBarBuilder builder = new ToolBarBuilder();
        for (IFeatureViewActionFactory actionFactory : actionFactories) {
            // Each factory gets its own context object, but all of them act on this panel's tree,
            // models and dialog disposer.
            builder.add(actionFactory.createActions(new IFeatureViewContext() {
                @Override
                public FeatureViewDetailsModel getItemModel() {
                    return detailModel;
                }

                @Override
                public void add(IFeatureInfoObject featureInfoItem) {
                    addFeatureInfoViewItem(featureInfoItem);
                }

                @Override
                public void remove(IFeatureInfoObject featureInfoItem) {
                    // Removal acts on whatever is selected, so the item is selected first. Layer
                    // nodes are expanded so that the item's row can be found.
                    for (int i = 0; i < tree.getRowCount(); i++) {
                        tree.expandRow(i);
                    }
                    setSelectedFeatureInfoObject(featureInfoItem);
                    removeSelectedItem();
                }

                @Override
                public void closeFeatureViewDialog() {
                    dialogDisposer.disposeDialog();
                }
            }));
        }
        return builder.getToolBar();
    }

    private JSplitPane createSplitPane(Component left, Component right) {
        JScrollPane leftPane = new JScrollPane(left);
        // Gives the tree side a preferred size of 150 by 100 pixels inside the split pane.
        leftPane.setPreferredSize(new Dimension(150, 100));
        return new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, leftPane, right);
    }

    private JTree createTree() {
        JTree jtree = new JTree(viewModel.getTreeModel());
        jtree.putClientProperty("JTree.lineStyle", "Angled");
        jtree.setEditable(false);
        // Single selection keeps getSelectionPath the whole selection, which the select and remove
        // logic below relies on.
        jtree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        // With the root hidden, layer rows have a path count of 2 and feature rows 3; the row
        // checks in this class rely on those depths.
        jtree.setRootVisible(false);
        jtree.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                // Blinks whatever is selected at the press; if that is a layer node or nothing,
                // getSelectedItem yields null and nothing blinks.
                blinkSelectedFeatureProxy();
            }
        });
        jtree.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent me) {
                // A click count above 1, i.e. a double click, zooms the map to the selected
                // feature and blinks it.
                if (me.getClickCount() > 1) {
                    Window parentComponent = GuiUtilities.getWindowForComponent(me);
                    showFeatureProxyInMap(parentComponent);
                }
            }
        });
        jtree.setCellRenderer(new FeatureViewTreeCellRenderer());
        return jtree;
    }

    private void blinkSelectedFeatureProxy() {
        blink(getSelectedItem());
    }

    private IFeatureInfoObject getSelectedItem() {
        TreePath path = tree.getSelectionPath();
        if (path == null) {
            return null;
        }
        if (path.getLastPathComponent() instanceof FeatureInfoObjectTreeNode) {
            return ((FeatureInfoObjectTreeNode) path.getLastPathComponent()).getFeatureInfoViewItem();
        }
        // Layer nodes carry no item, so a selected layer yields null.
        return null;
    }

    private static void blink(IFeatureInfoObject item) {
        if (item == null) {
            return;
        }
        IMapRasterDisplay display = item.getDisplayContext().getDisplay();
        // An item without a display has nowhere to blink, so it is skipped.
        if (display == null) {
            return;
        }
        List<Geometry> geometries = new ArrayList<Geometry>();
        IFeatureInfoData featureInfoData = item.getFeatureInfoData();
        Geometry geometry = featureInfoData.getGeometry();
        // The geometry is preferred and the world box is only a fallback shape; the extra
        // highlight geometry is added in either case, so the array may hold zero, one or two
        // geometries.
        if (geometry != null) {
            geometries.add(geometry);
        } else if (featureInfoData.getWorldBox() != null) {
            geometries.add(WorldBoxUtilities.asGeometry(featureInfoData.getWorldBox()));
        }
        Geometry geometry2 = item.getAdditionalHighlightGeometry();
        if (geometry2 != null) {
            geometries.add(geometry2);
        }
        ITemporaryRenderedGisObjectList temporaryRenderedGisObjectList = display.getTemporaryGraphicsObjectManager();
        GeometryHighlightingBlinker.blink(temporaryRenderedGisObjectList, geometries.toArray(new Geometry[geometries.size()]));
    }

    public void showFeatureProxyInMap(Component parentComponent) {
        TreePath path = tree.getSelectionPath();
        if (path == null) {
            return;
        }
        if (path.getLastPathComponent() instanceof FeatureInfoObjectTreeNode) {
            FeatureInfoObjectTreeNode t = (FeatureInfoObjectTreeNode) path.getLastPathComponent();
            IFeatureInfoObject item = t.getFeatureInfoViewItem();
            FeatureViewPanel.showAndBlink(parentComponent, item);
        }
    }

    public static void showAndBlink(Component parentComponent, IFeatureInfoObject featureInfoObject) {
        IWorldBox worldBox = featureInfoObject.getFeatureInfoData().getWorldBox();
        IMapRasterDisplay display = featureInfoObject.getDisplayContext().getDisplay();
        // Zooming needs both a box and a display, but the blink runs either way, and the message
        // only appears when the box is missing, not when the display is.
        if (worldBox != null && display != null) {
            // Groessere Bounding Box erzeugen, sofern die Box eine Ausdehnung hat
            IWorldBox targetBox;
            // A box with width 10 and height 0 is still enlarged, while one with width 0, such as
            // a point, is used unchanged.
            if (worldBox.getWidth() > 0 && worldBox.getHeight() >= 0) {
                targetBox = WorldBoxUtilities.createDefaultZoomedUp(worldBox);
            } else {
                targetBox = worldBox;
            }
            display.getViewProperties().setSuggestedWorldBox(targetBox, true);
        }
        blink(featureInfoObject);
        if (worldBox == null) {
            MessageUtilities.indicateStandardInformationMessage(parentComponent,
                    "Das gew\u00e4hlte Objekt ist in der Kartendarstellung nicht mehr vorhanden, bzw. es ist nicht m\u00f6glich es zu lokalisieren.");
        }
    }

    private boolean addFeatureProxyToTree(IFeatureInfoObject item) {
        GenericLayer parentLayer = item.getParentLayer();
        boolean pathIsExisting = false;
        TreePath path = null;
        TreePath parentPath = null;
        // Scans every visible row for the layer node of the item's layer; there is no break, so
        // the last matching row wins, and the cast expects every depth-2 node to be a
        // GenericLayerTreeNode.
        for (int i = 0; i < tree.getRowCount(); i++) {
            path = tree.getPathForRow(i); // NullPointer vermeiden
            if (path != null && path.getPathCount() == 2) {
                GenericLayerTreeNode lastPathComponent = (GenericLayerTreeNode) path.getLastPathComponent();
                if (parentLayer.equals(lastPathComponent.getLayer())) {
                    pathIsExisting = true;
                    parentPath = path;
                }
            }
        }
        DefaultMutableTreeNode node = null;
        if (pathIsExisting) {
            node = (DefaultMutableTreeNode) parentPath.getLastPathComponent();
        }
        // Pfad existiert nicht, Ebene/Layer noch einfuegen
        else {
            node = addNode(parentLayer, viewModel.getRootNode());
        }
        // The feature node is appended under its layer and then selected, which also fills the
        // details model.
        addNode(node, item);
        setSelectedFeatureInfoObject(item);
        return true;
    }

    private DefaultMutableTreeNode addNode(DefaultMutableTreeNode parent, IFeatureInfoObject item) {
        DefaultMutableTreeNode child = viewModel.addNode(parent, item);
        // Scrolls to the new node and selects it, so the selection listener fires for each insert.
        ensureVisible(child);
        return child;
    }

    private DefaultMutableTreeNode addNode(GenericLayer layer, MutableTreeNode parent) {
        GenericLayerTreeNode child = viewModel.addNode(layer, parent);
        ensureVisible(child);
        return child;
    }

    private void setSelectedFeatureInfoObject(IFeatureInfoObject item) {
        // Details are set first, so a non-null item is shown even when its row is not found below,
        // for example when its layer node is collapsed.
        detailModel.setFeatureInfoObject(item == null ? null : item);
        if (item == null) {
            tree.getSelectionModel().clearSelection();
            return;
        }
        int size = tree.getRowCount();
        for (int i = 0; i < size; i++) {
            TreePath path = tree.getPathForRow(i);
            if (path == null) {
                continue;
            }
            // Path count above 2 marks a feature row; the first row whose item matches is
            // selected, which fires the selection listener.
            if (path.getPathCount() > 2) {
                FeatureInfoObjectTreeNode t = (FeatureInfoObjectTreeNode) path.getLastPathComponent();
                if (ObjectUtilities.equals(t.getFeatureInfoViewItem(), item)) {
                    tree.setSelectionRow(i);
                    return;
                }
            }
        }
    }

    private void ensureVisible(DefaultMutableTreeNode child) {
        tree.scrollPathToVisible(new TreePath(child.getPath()));
        tree.setSelectionPath(new TreePath(child.getPath()));
    }

    // actions
    public boolean addFeatureInfoViewItem(IFeatureInfoObject item) {
        // Blinks on every call, including for an item that is already in the model.
        blink(item);
        if (!viewModel.contains(item)) {
            viewModel.add(item);
            return addFeatureProxyToTree(item);
        }
        // weil das hinzufuegen nichts tun koennte (Proxy existert schon), mindestens highlighten
        setSelectedFeatureInfoObject(item);
        return true;
    }

    public void removeSelectedItem() {
        TreePath path = tree.getSelectionPath();
        // Does nothing when nothing or only a layer node is selected.
        if (path == null || path.getPathCount() <= 2) {
            return;
        }
        FeatureInfoObjectTreeNode selected = (FeatureInfoObjectTreeNode) path.getLastPathComponent();
        // The item leaves the list and is disposed before its node is deleted.
        viewModel.remove(selected.getFeatureInfoViewItem());
        selected.getFeatureInfoViewItem().dispose();
        DefaultMutableTreeNode parent = (DefaultMutableTreeNode) selected.getParent();
        // The neighbour is chosen before deletion, preferring the previous sibling: with features
        // a, b, c, removing b picks a and removing a picks b.
        TreeNode nextSelectableNode = parent.getChildBefore(selected);
        if (nextSelectableNode == null) {
            nextSelectableNode = parent.getChildAfter(selected);
        }
        // Counted before deleteNode, so a value of 1 means the removed feature was the only one in
        // its layer.
        int nrOfChildren = parent.getChildCount();
        int nrOfSiblings = 0;
        deleteNode(selected);
        // Grundstruktur untersuchen
        if (nrOfChildren < 2) {
            // nur ein Feature in Ebene, die also 'weg' kann
            nrOfSiblings = parent.getParent().getChildCount();
            deleteNode(parent);
            // When the last layer goes, clearAll disposes any items still in the list and empties
            // the tree.
            if (nrOfSiblings < 2) {
                clearAll();
            }
        }
        // jetzt versuchen zum Feature zuruckzukehren, wo der User gewesen war
        if (tree != null && nrOfSiblings != 1) {
            // (if) vermeidet DetailView-Anzeige, nachdem mit dem letzten Feature alles weggemacht wurde
            setSelectedFeatureInfoObject(viewModel.getInfoObject(nextSelectableNode));
        }
    }

    private void deleteNode(DefaultMutableTreeNode child) {
        MutableTreeNode parent = (MutableTreeNode) child.getParent();
        // A node already detached has no parent and is left alone.
        if (parent != null) {
            viewModel.getTreeModel().removeNodeFromParent(child);
        }
    }

    public boolean isFeatureSelected() {
        TreePath path = tree.getSelectionPath();
        return path != null && path.getLastPathComponent() instanceof FeatureInfoObjectTreeNode;
    }

    private void updateSelection() {
        // Layer node selections are ignored, keeping the last feature in the details.
        if (isFeatureSelected()) {
            FeatureInfoObjectTreeNode selectedTreeNode = (FeatureInfoObjectTreeNode) tree.getSelectionPath().getLastPathComponent();
            setSelectedFeatureInfoObject(selectedTreeNode.getFeatureInfoViewItem());
        }
    }

    public boolean hasChildNodes() {
        // True while at least one layer node exists under the root.
        return ((TreeNode) viewModel.getTreeModel().getRoot()).getChildCount() > 0;
    }

    public void clearAll() {
        viewModel.clearAll();
        // Clears the details model and the tree selection after the model has been emptied.
        setSelectedFeatureInfoObject(null);
    }

    public void addTreeModelListener(TreeModelListener listener) {
        viewModel.getTreeModel().addTreeModelListener(listener);
    }

    public void addTreeSelectionListener(TreeSelectionListener listener) {
        tree.addTreeSelectionListener(listener);
    }
}
