/*
 * Shows the session's raw navigator trees as one Swing tree each, inside a panel with a search
 * field. buildTrees walks every raw tree the filter accepts and creates nodes through the item
 * type factories. It records each created node's raw data by identity, which the tool tips use. A
 * change or reload of a raw tree does not update nodes in place. It queues one rebuild on the
 * event thread that replaces all trees. Selecting in one tree clears the others, and the inner
 * SelectionModel gathers the selected nodes of all trees for listeners, the context menu and the
 * open action.
 */
package de.gallanix.cadenza.pro.navigator;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import de.gallanix.cadenza.core.ICadenzaPlatform;
import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.navigator.DefaultNodeData;
import de.gallanix.cadenza.core.navigator.IItemNodeData;
import de.gallanix.cadenza.core.navigator.INavigatorTreeReloadListener;
import de.gallanix.cadenza.core.navigator.IRawNavigatorTree;
import de.gallanix.cadenza.core.navigator.RawNavigatorTreeProviderList;
import de.gallanix.cadenza.core.repository.repositories.NavigatorTreeType;
import de.gallanix.cadenza.pro.navigator.access.IAccessPanel;
import de.gallanix.cadenza.pro.navigator.node.INavigationNode;
import de.gallanix.cadenza.pro.navigator.selection.INavigatorSelectionListener;
import de.gallanix.cadenza.pro.navigator.selection.INavigatorSelectionModel;
import de.gallanix.cadenza.pro.view.navigator.CadenzaRootNode;
import de.gallanix.cadenza.pro.view.navigator.ICadenzaProNavigator;
import de.gallanix.cadenza.pro.view.navigator.INavigatorTreeIdFilter;
import de.gallanix.lfu.navigator.extension.INavigatorNodeActionProvider;
import de.gallanix.lfu.navigator.node.DefaultNavigationNode;
import de.gallanix.lfu.navigator.node.LazyChildrenNavigationNode;
import de.gallanix.lfu.navigator.node.NavigationNode;
import de.gallanix.lfu.navigator.view.NavigationSearchResultView;
import de.gallanix.lfu.navigator.view.NavigatorMainView;
import de.gallanix.lfu.navigator.view.NavigatorTreeView;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.action.ActionGroupMenuBuilder;
import net.gallanix.commons.swing.action.SmartAction;

/**
 * A navigator over the raw navigator trees of a session that the filter lets pass: one Swing tree
 * for each, rooted in a {@link CadenzaRootNode}. Item nodes are made by the factories of their
 * item types; the trees are built anew when the raw trees are reloaded or change. Offers a context menu, the
 * default action of a node on double click, node information as tool tips and a search field.
 */
public class CadenzaProNavigator implements ICadenzaProNavigator
{
  private static final Logger logger = Logging.getLogger(CadenzaProNavigator.class);
  /**
   * Items of this type that have no factory get a plain node that stays shown as a folder even
   * when it has no children.
   */
  private static final String FOLDER_TYPE = "folder"; //$NON-NLS-1$

  private final ICadenzaModel cadenzaModel;
  private final RawNavigatorTreeProviderList treeProviders;
  private final INavigatorNodeFactoryRegistry nodeFactoryRegistry;
  private final INavigatorTreeIdFilter treeIdFilter;
  private final INavigatorConfiguration configuration;
  private final IAccessPanel accessPanel;

  /**
   * The trees of the last build, in raw tree order, one for each raw tree the filter accepted.
   * Selection, search and the selection listeners read this list.
   */
  private final List<JTree> trees = new ArrayList<JTree>();
  /**
   * Keyed by node identity, so nodes whose classes define equals still keep their own data. It is
   * filled while building and read for tool tips.
   */
  private final Map<TreeNode, IItemNodeData> nodeData = new IdentityHashMap<TreeNode, IItemNodeData>();
  private final JScrollPane treeScrollPane = new JScrollPane();
  private final JTextField searchField = new JTextField();
  private final JPanel treeViewPanel = new JPanel(new BorderLayout());
  private final SelectionModel selectionModel = new SelectionModel();
  private final MainView mainView = new MainView();
  /**
   * Runs the default action of each selected node. fireSelectionChanged enables it only when at
   * least one selected node has a default action.
   */
  private final SmartAction startDefaultServiceAction;
  /** Builds the trees anew when a node is added to or removed from a raw tree, e.g. a connection's schema. */
  private final TreeModelListener rawTreeListener = new TreeModelListener()
  {
    @Override
    public void treeNodesChanged(TreeModelEvent e)
    {
      scheduleBuildTrees();
    }

    @Override
    public void treeNodesInserted(TreeModelEvent e)
    {
      scheduleBuildTrees();
    }

    @Override
    public void treeNodesRemoved(TreeModelEvent e)
    {
      scheduleBuildTrees();
    }

    @Override
    public void treeStructureChanged(TreeModelEvent e)
    {
      scheduleBuildTrees();
    }
  };
  /** Set while a rebuild of the trees waits on the event thread. */
  private final AtomicBoolean buildTreesPending = new AtomicBoolean();
  /**
   * Guards the selection listener. Clearing another tree fires that tree's listener, which must
   * return at once so clearing does not cascade and the change is reported only once.
   */
  private boolean clearingOtherTrees;
  /**
   * Created on first request in getComponent and reused afterwards.
   */
  private JComponent component;

  public CadenzaProNavigator(
      ICadenzaPlatform platform,
      ICadenzaModel cadenzaModel,
      RawNavigatorTreeProviderList treeProviders,
      INavigatorNodeFactoryRegistry nodeFactoryRegistry,
      INavigatorTreeIdFilter treeIdFilter,
      INavigatorConfiguration configuration,
      IAccessPanel accessPanel)
  {
    Ensure.ensureArgumentNotNull(platform);
    Ensure.ensureArgumentNotNull(cadenzaModel);
    Ensure.ensureArgumentNotNull(treeProviders);
    Ensure.ensureArgumentNotNull(nodeFactoryRegistry);
    Ensure.ensureArgumentNotNull(treeIdFilter);
    Ensure.ensureArgumentNotNull(configuration);
    Ensure.ensureArgumentNotNull(accessPanel);
    this.cadenzaModel = cadenzaModel;
    this.treeProviders = treeProviders;
    this.nodeFactoryRegistry = nodeFactoryRegistry;
    this.treeIdFilter = treeIdFilter;
    this.configuration = configuration;
    this.accessPanel = accessPanel;
    // Disabled or missing default actions are skipped per node in runDefaultAction, so a mixed
    // selection opens only the nodes that can be opened.
    this.startDefaultServiceAction = new SmartAction("Öffnen") //$NON-NLS-1$
    {
      private static final long serialVersionUID = 1L;

      @Override
      protected void execute(Component parentComponent)
      {
        for (INavigationNode node : selectionModel.getSelectedNodes())
        {
          runDefaultAction(node, parentComponent);
        }
      }
    };
    // A text field fires its action listener on Enter, so the search runs when Enter is pressed,
    // not while typing.
    searchField.addActionListener(e -> search(searchField.getText()));
    treeViewPanel.add(searchField, BorderLayout.NORTH);
    treeViewPanel.add(treeScrollPane, BorderLayout.CENTER);
    // Starts listening to the raw trees that a reload created, then rebuilds.
    treeProviders.addReloadListener(new INavigatorTreeReloadListener()
    {
      @Override
      public void navigatorTreesReloading()
      {
        // the old trees stay shown until the new ones are there
      }

      @Override
      public void navigatorTreesReloaded()
      {
        // Listening comes before scheduling, so changes to the new raw trees made before the
        // rebuild runs also lead to a rebuild.
        listenToRawTrees();
        scheduleBuildTrees();
      }
    });
    // The first build runs at once in the constructor, so trees exist before getComponent is first
    // called.
    listenToRawTrees();
    buildTrees();
  }

  /** Builds the trees anew on the event thread, once for all the changes that come before it runs. */
  private void scheduleBuildTrees()
  {
    // Only the first change since the last rebuild posts a task. For example, three events in a
    // row lead to a single rebuild.
    if (buildTreesPending.compareAndSet(false, true))
    {
      SwingUtilities.invokeLater(() -> {
        // The flag is cleared before building, so a change that arrives during the build schedules
        // another rebuild instead of being lost.
        buildTreesPending.set(false);
        buildTrees();
      });
    }
  }

  /** The raw trees are replaced as a whole on a reload, so the new ones are listened to then. */
  private void listenToRawTrees()
  {
    // Listeners are added to the tree models that exist at this moment, one per raw tree,
    // including trees the filter hides.
    for (int index = 0; index < treeProviders.getRawNavigatorTreeCount(); index++)
    {
      treeProviders.getRawNavigatorTree(index).getTreeModel().addTreeModelListener(rawTreeListener);
    }
  }

  @Override
  public NavigatorMainView getNavigatorMainView()
  {
    return mainView;
  }

  @Override
  public synchronized JComponent getComponent()
  {
    // Synchronized so that concurrent first calls share one component. It is built only once, so
    // tabs or an access panel added later are not picked up.
    if (component == null)
    {
      JComponent content = treeViewPanel;
      INavigatorTab[] tabs = configuration.getAdditionalTabs();
      // A tabbed pane is used only when there are extra tabs. Otherwise the tree panel is shown
      // directly.
      if (tabs.length > 0)
      {
        JTabbedPane tabbedPane = new JTabbedPane();
        tabbedPane.addTab("Navigator", treeViewPanel); //$NON-NLS-1$
        for (INavigatorTab tab : tabs)
        {
          tabbedPane.addTab(tab.getTitle(), tab.getComponent());
        }
        content = tabbedPane;
      }
      component = new JPanel(new BorderLayout());
      component.add(content, BorderLayout.CENTER);
      // The access panel goes below the navigator only when it supplies a component.
      if (accessPanel.getComponent() != null)
      {
        component.add(accessPanel.getComponent(), BorderLayout.SOUTH);
      }
    }
    return component;
  }

  private void buildTrees()
  {
    // Both are emptied first, so selections and tool tips no longer see nodes of the old trees.
    trees.clear();
    nodeData.clear();
    for (int index = 0; index < treeProviders.getRawNavigatorTreeCount(); index++)
    {
      IRawNavigatorTree rawTree = treeProviders.getRawNavigatorTree(index);
      // Raw trees whose type the filter rejects get no Swing tree and take no part in search or
      // selection.
      if (!treeIdFilter.isActiveId(rawTree.getTreeType()))
      {
        continue;
      }
      String categoryName = rawTree.getDataSourceCategory().getName();
      // Root text is the data source category name when it is not empty. Otherwise it is "Themen"
      // for theme trees and "Repository" for all other trees.
      CadenzaRootNode root = new CadenzaRootNode(categoryName.length() > 0 ? categoryName
          : rawTree.getTreeType() == NavigatorTreeType.THEME_NAVIGATOR_TREE ? "Themen" : "Repository", //$NON-NLS-1$ //$NON-NLS-2$
          rawTree.getDataSourceCategory());
      // Children are copied from the raw root with an empty ancestor path.
      addChildren(root, (DefaultMutableTreeNode) rawTree.getTreeModel().getRoot(), new ArrayList<String>());
      trees.add(createTree(root));
    }
    // A single tree scrolls on its own in the viewport. Several trees are stacked vertically in a
    // Box and aligned left, so they line up.
    if (trees.size() == 1)
    {
      treeScrollPane.setViewportView(trees.get(0));
    }
    else
    {
      Box box = new Box(BoxLayout.Y_AXIS);
      for (JTree tree : trees)
      {
        tree.setAlignmentX(Component.LEFT_ALIGNMENT);
        box.add(tree);
      }
      treeScrollPane.setViewportView(box);
    }
    // The rebuild drops the old selection, so listeners and the open action are updated, normally
    // to an empty selection.
    selectionModel.fireSelectionChanged();
  }

  private void addChildren(MutableTreeNode parent, DefaultMutableTreeNode rawParent, List<String> path)
  {
    for (int index = 0; index < rawParent.getChildCount(); index++)
    {
      DefaultMutableTreeNode rawChild = (DefaultMutableTreeNode) rawParent.getChildAt(index);
      // A raw child whose user object is not item data is skipped together with its whole subtree.
      if (!(rawChild.getUserObject() instanceof IItemNodeData))
      {
        continue;
      }
      IItemNodeData data = (IItemNodeData) rawChild.getUserObject();
      MutableTreeNode node = createNode(data, path);
      // When no node could be made, the item and its subtree are left out, and the build goes on
      // with the next sibling.
      if (node == null)
      {
        continue;
      }
      // Recorded before insertion so the tool tip can find the data. Inserting at the end keeps
      // the raw order.
      nodeData.put(node, data);
      parent.insert(node, parent.getChildCount());
      // a node that makes its own children when asked is not filled (asking would load them now)
      if (!(node instanceof LazyChildrenNavigationNode))
      {
        // The path holds the id names of the ancestors. It is pushed before recursing and popped
        // after, so each sibling sees the same path. For example, root→A→B gives B the path ["A"].
        path.add(data.getId().getIdName());
        addChildren(node, rawChild, path);
        path.remove(path.size() - 1);
      }
    }
  }

  /** @return the node of the item by the factory of its type, a plain node without one, or null if the factory failed */
  private MutableTreeNode createNode(IItemNodeData data, List<String> path)
  {
    // Only DefaultNodeData carries a type. Any other item data gets a plain node.
    String type = data instanceof DefaultNodeData ? ((DefaultNodeData) data).getType() : null;
    INavigatorItemNodeFactory factory = type == null ? null : nodeFactoryRegistry.getItemNodeFactory(type);
    if (factory != null)
    {
      try
      {
        // The path list changes as the walk goes on, so the factory gets an array copy.
        INavigationNode node = factory.createNode(cadenzaModel, path.toArray(new String[path.size()]), data);
        // Only nodes that are MutableTreeNode can be inserted into the Swing tree.
        if (node instanceof MutableTreeNode)
        {
          return (MutableTreeNode) node;
        }
        logger.warn("No tree node made for " + data.getId().getIdName()); //$NON-NLS-1$
        return null;
      }
      catch (Exception e)
      {
        // Any exception from a factory is logged and the item is left out, so one failing item
        // does not stop the build.
        logger.error("Navigator node could not be made: " + data.getId().getIdName(), e); //$NON-NLS-1$
        return null;
      }
    }
    // Fallback node made from the item's id and print name when no factory is registered for the
    // type.
    DefaultNavigationNode node = new DefaultNavigationNode(data.getId(), data.getPrintName());
    // Only folder items stay visible, as folders, when they have no children.
    node.setEmptyFolderVisible(FOLDER_TYPE.equals(type));
    return node;
  }

  private JTree createTree(CadenzaRootNode root)
  {
    final JTree tree = new JTree(new DefaultTreeModel(root))
    {
      private static final long serialVersionUID = 1L;

      @Override
      public String getToolTipText(MouseEvent event)
      {
        // Looks up the node under the mouse in nodeData. Nodes without recorded data, such as the
        // root, return null, and Swing shows no tool tip then.
        TreePath path = getPathForLocation(event.getX(), event.getY());
        IItemNodeData data = path == null ? null : nodeData.get(path.getLastPathComponent());
        return data == null ? null
            : configuration.getNodeInfoFactoryRegistry().createNodeInfo(cadenzaModel, data);
      }
    };
    // A JTree asks getToolTipText only after it is registered with the tool tip manager.
    ToolTipManager.sharedInstance().registerComponent(tree);
    tree.getSelectionModel().setSelectionMode(configuration.getTreeSelectionMode());
    tree.setCellRenderer(new NodeRenderer());
    // Selecting in one tree clears the selection of all other trees, so a selection never spans
    // trees after a user change.
    tree.addTreeSelectionListener(e -> {
      if (clearingOtherTrees)
      {
        return;
      }
      clearingOtherTrees = true;
      try
      {
        for (JTree other : trees)
        {
          if (other != tree)
          {
            other.clearSelection();
          }
        }
      }
      finally
      {
        clearingOtherTrees = false;
      }
      // Fired after the other trees are cleared, so listeners see only this tree's nodes.
      selectionModel.fireSelectionChanged();
    });
    tree.addMouseListener(new MouseAdapter()
    {
      @Override
      public void mousePressed(MouseEvent e)
      {
        // The popup trigger comes on press on some platforms and on release on others, so both are
        // checked.
        maybeShowPopup(tree, e);
      }

      @Override
      public void mouseReleased(MouseEvent e)
      {
        maybeShowPopup(tree, e);
      }

      @Override
      public void mouseClicked(MouseEvent e)
      {
        // Runs the default action only for a left double click on a navigation node, and only when
        // the configuration allows double click actions.
        TreePath path = tree.getPathForLocation(e.getX(), e.getY());
        if (e.getClickCount() == 2 && SwingUtilities.isLeftMouseButton(e) && path != null
            && configuration.isDoubleClickActionEnabled()
            && path.getLastPathComponent() instanceof INavigationNode)
        {
          runDefaultAction((INavigationNode) path.getLastPathComponent(), tree);
        }
      }
    });
    return tree;
  }

  private void maybeShowPopup(JTree tree, MouseEvent e)
  {
    INavigatorNodeActionProvider actionProvider = configuration.getNodeActionProvider();
    // No menu when the event is not a popup trigger, the menu is disabled, or there is no action
    // provider.
    if (!e.isPopupTrigger() || !configuration.isPopupMenuEnabled() || actionProvider == null)
    {
      return;
    }
    TreePath path = tree.getPathForLocation(e.getX(), e.getY());
    // Right-clicking an unselected node replaces the selection with that node. Right-clicking a
    // selected node keeps a multiple selection, so the menu acts on all selected nodes.
    if (path != null && !tree.isPathSelected(path))
    {
      tree.setSelectionPath(path);
    }
    INavigationNode[] nodes = selectionModel.getSelectedNodes();
    // No menu when no navigation node is selected, for example after a click on empty space.
    if (nodes.length == 0)
    {
      return;
    }
    ActionGroupMenuBuilder builder = new ActionGroupMenuBuilder();
    // Only visible actions are added, grouped by their action group id.
    for (INavigatorAction action : actionProvider.createActions(nodes))
    {
      if (action.isVisible())
      {
        builder.add(action.getActionGroupId(), action);
      }
    }
    // A menu without entries is not shown.
    if (!builder.isEmpty())
    {
      builder.createPopupMenu().show(tree, e.getX(), e.getY());
    }
  }

  private static void runDefaultAction(INavigationNode node, Component source)
  {
    INavigatorAction action = node.getDefaultAction();
    // Nothing happens when the node has no default action or it is disabled.
    if (action != null && action.isEnabled())
    {
      action.actionPerformed(new ActionEvent(source, ActionEvent.ACTION_PERFORMED, null));
    }
  }

  /** Selects the nodes (already loaded) whose text holds the text, in the first tree that has such. */
  private void search(String text)
  {
    // Trimmed and lower-cased with Locale.ROOT, so the match ignores case independently of the
    // user's locale. Blank input does nothing.
    String wanted = text.trim().toLowerCase(Locale.ROOT);
    if (wanted.length() == 0)
    {
      return;
    }
    // The first tree in order with a match gets its selection replaced. Its selection listener
    // then clears the other trees.
    for (JTree tree : trees)
    {
      List<TreePath> found = new ArrayList<TreePath>();
      collectMatches((TreeNode) tree.getModel().getRoot(), new TreePath(tree.getModel().getRoot()), wanted, found);
      if (!found.isEmpty())
      {
        tree.setSelectionPaths(found.toArray(new TreePath[found.size()]));
        // Scrolls to the first match in tree order.
        tree.scrollPathToVisible(found.get(0));
        return;
      }
    }
  }

  private static void collectMatches(TreeNode node, TreePath path, String wanted, List<TreePath> found)
  {
    // Matches on the node's text, the root included. For example, "rep" matches a root named
    // "Repository".
    if (String.valueOf(node).toLowerCase(Locale.ROOT).contains(wanted))
    {
      found.add(path);
    }
    // Lazy nodes whose children are not loaded yet are not searched below, so a search never loads
    // children.
    if (node instanceof LazyChildrenNavigationNode && !((LazyChildrenNavigationNode) node).isChildrenInitialized())
    {
      return;
    }
    for (int index = 0; index < node.getChildCount(); index++)
    {
      collectMatches(node.getChildAt(index), path.pathByAddingChild(node.getChildAt(index)), wanted, found);
    }
  }

  /** Shows the icon of a navigation node, and a folder icon for folders kept visible when empty. */
  private static final class NodeRenderer extends DefaultTreeCellRenderer
  {
    private static final long serialVersionUID = 1L;

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
        boolean leaf, int row, boolean hasFocus)
    {
      // The superclass sets the text and the default icons first. Only the icon is replaced
      // afterwards.
      super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
      if (value instanceof NavigationNode)
      {
        NavigationNode node = (NavigationNode) value;
        Icon icon = node.getDefaultIcon();
        // An empty folder without its own icon gets the closed folder icon instead of the leaf
        // icon.
        if (icon == null && leaf && node.isEmptyFolderVisible())
        {
          icon = getClosedIcon();
        }
        if (icon != null)
        {
          setIcon(icon);
        }
      }
      return this;
    }
  }

  /** The navigation nodes selected in any of the trees. */
  private final class SelectionModel implements INavigatorSelectionModel
  {
    /**
     * Copy-on-write lets listeners add or remove listeners while a change is being fired.
     */
    private final List<INavigatorSelectionListener> listeners = new CopyOnWriteArrayList<INavigatorSelectionListener>();

    @Override
    public INavigationNode[] getSelectedNodes()
    {
      // Collects from every tree in list order. Selected paths that do not end in a navigation
      // node are skipped.
      List<INavigationNode> nodes = new ArrayList<INavigationNode>();
      for (JTree tree : trees)
      {
        TreePath[] paths = tree.getSelectionPaths();
        // JTree returns null paths when nothing is selected, which the null check covers.
        for (int index = 0; paths != null && index < paths.length; index++)
        {
          if (paths[index].getLastPathComponent() instanceof INavigationNode)
          {
            nodes.add((INavigationNode) paths[index].getLastPathComponent());
          }
        }
      }
      return nodes.toArray(new INavigationNode[nodes.size()]);
    }

    void fireSelectionChanged()
    {
      INavigationNode[] nodes = getSelectedNodes();
      boolean hasDefaultAction = false;
      for (INavigationNode node : nodes)
      {
        // The action is enabled if any selected node has a default action. Whether that action is
        // enabled is checked only when it runs.
        hasDefaultAction |= node.getDefaultAction() != null;
      }
      startDefaultServiceAction.setEnabled(hasDefaultAction);
      for (INavigatorSelectionListener listener : listeners)
      {
        listener.selectionChanged(nodes);
      }
    }

    @Override
    public void addNavigatorSelectionListener(INavigatorSelectionListener listener)
    {
      listeners.add(listener);
    }

    @Override
    public void removeNavigatorSelectionListener(INavigatorSelectionListener listener)
    {
      listeners.remove(listener);
    }
  }

  /** The views of the navigator: the trees with the search field above them. */
  private final class MainView implements NavigatorMainView, NavigationSearchResultView, NavigatorTreeView
  {
    @Override
    public NavigationSearchResultView getNavigationSearchResultView()
    {
      return this;
    }

    @Override
    public INavigatorSelectionModel getNavigationSelectionModel()
    {
      return selectionModel;
    }

    @Override
    public SmartAction getStartDefaultServiceAction()
    {
      return startDefaultServiceAction;
    }

    @Override
    public NavigatorTreeView getNavigatorTreeView()
    {
      return this;
    }

    @Override
    public void hideFilters()
    {
      // Hides only the search field. The trees stay.
      searchField.setVisible(false);
    }

    @Override
    public JComponent getContent()
    {
      // The trees with the search field, without the extra tabs and access panel that getComponent
      // adds.
      return treeViewPanel;
    }
  }
}
