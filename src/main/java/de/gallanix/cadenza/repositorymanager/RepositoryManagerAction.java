/*
 * Lets the user edit the navigator tree of the root repository in a dialog, and stores the result
 * when the user confirms with OK. execute writes the container's current tree to bytes and reads
 * it back with a RepositoryTreePersister, so the dialog edits a copy. ManagerPage shows that copy
 * in a Swing tree model and changes the copy and the Swing nodes together when the user adds
 * folders, adds nodes or deletes. The kinds of new nodes, the popup actions and the work after
 * saving all come from the registries of the module object. When saving succeeds, the bytes go to
 * the tree file and the copy goes to the container. The save processors then run, and the
 * navigator trees are rebuilt if the model is a CadenzaModel.
 */
package de.gallanix.cadenza.repositorymanager;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.cadenza.core.model.CadenzaModel;
import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.repository.ICadenzaRepository;
import de.gallanix.cadenza.core.repository.IFolderItem;
import de.gallanix.cadenza.core.repository.IFolderItemVisitor;
import de.gallanix.cadenza.core.repository.IRepositoryFolderDescription;
import de.gallanix.cadenza.core.repository.itemdata.IRepositoryItemData;
import de.gallanix.cadenza.core.repository.IRepositoryItemDescription;
import de.gallanix.cadenza.core.repository.IRepositoryTreeDescription;
import de.gallanix.cadenza.core.repository.RepositoryFolderDescription;
import de.gallanix.cadenza.core.repository.RepositoryReference;
import de.gallanix.cadenza.core.repository.management.IRepositoryTreeContainer;
import de.gallanix.cadenza.core.repository.persistence.RepositoryTreePersister;
import de.gallanix.cadenza.core.repository.repositories.ICadenzaRepositoryMap;
import de.gallanix.cadenza.pro.view.wizard.AbstractWizardPageManager;
import de.gallanix.cadenza.pro.view.wizard.choice.ChoiceWizardConfiguration;
import de.gallanix.cadenza.pro.view.wizard.choice.ChoiceWizardMessageTexts;
import de.gallanix.cadenza.pro.view.wizard.choice.WizardChoice;
import de.gallanix.cadenza.repositorymanager.module.RepositoryManagerModuleObject;
import de.gallanix.cadenza.repositorymanager.newnode.IRepositoryManagerNewNodeConfiguration;
import de.gallanix.cadenza.repositorymanager.newnode.IRepositoryManagerNewNodeWizardChoiceFactory;
import de.gallanix.cadenza.repositorymanager.newnode.IRepositoryManagerNewNodeWizardFlow;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.provider.IProvider;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.action.ActionGroupMenuBuilder;
import net.gallanix.commons.swing.action.GroupedMenuItem;
import net.gallanix.commons.swing.action.IActionConfiguration;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.dialog.userdialog.AbstractDialogPage;
import net.gallanix.commons.swing.dialog.userdialog.UserDialog;
import net.gallanix.commons.swing.dialog.wizard.WizardDialog;
import net.gallanix.commons.swing.dialog.wizard.managed.IManagedWizardPage;
import net.gallanix.commons.swing.tree.ISmartTreeActionFactory;

/**
 * Opens the repository manager: a dialog editing a copy of the navigator tree of the root
 * repository (new folders, new nodes by the registered kinds, deleting, the registered item
 * actions). On OK the tree is stored in its file, the save processors run and the navigator trees
 * are built anew.
 */
public class RepositoryManagerAction extends SmartAction
{
  private static final long serialVersionUID = 1L;

  /**
   * The provider is asked for the model at each execute, not at construction, so each run uses
   * whatever model the provider returns at that moment.
   */
  private final IProvider<ICadenzaModel> cadenzaModelProvider;
  private final RepositoryManagerModuleObject moduleObject;
  private final IRepositoryTreeContainer treeContainer;

  public RepositoryManagerAction(
      IProvider<ICadenzaModel> cadenzaModelProvider,
      RepositoryManagerModuleObject moduleObject,
      IRepositoryTreeContainer treeContainer,
      IActionConfiguration configuration)
  {
    super(configuration);
    // These checks make a missing dependency fail when the action is constructed, not later when
    // the user runs it.
    Ensure.ensureArgumentNotNull(cadenzaModelProvider);
    Ensure.ensureArgumentNotNull(moduleObject);
    Ensure.ensureArgumentNotNull(treeContainer);
    this.cadenzaModelProvider = cadenzaModelProvider;
    this.moduleObject = moduleObject;
    this.treeContainer = treeContainer;
  }

  @Override
  protected void execute(Component parentComponent)
  {
    ICadenzaModel cadenzaModel = cadenzaModelProvider.getObject();
    // The tree that is edited and saved always belongs to the repository registered under the root
    // repository name.
    ICadenzaRepository repository = cadenzaModel.getRepositoryModel().getCadenzaRepository(
        ICadenzaRepositoryMap.ROOT_REPOSITORY_NAME);
    // The same persister serves two purposes: it copies the tree before the dialog opens, and it
    // writes the edited tree afterwards. The item data is handled by the platform's registry of
    // item data persisters.
    RepositoryTreePersister persister = new RepositoryTreePersister(RepositoryReference.CENTRAL_ROOT_REPOSITORY,
        cadenzaModel.getPlatform().getRepositoryItemDataPersisterRegistry());
    try
    {
      // Writing the live tree and reading it back gives a separate description object for the
      // dialog. A cancel therefore leaves the container's tree untouched, and the copy is simply
      // dropped.
      IRepositoryTreeDescription tree = persister.read(new ByteArrayInputStream(
          toBytes(persister, treeContainer.getRepositoryTree(repository))));
      ManagerPage page = new ManagerPage(cadenzaModel, tree);
      UserDialog dialog = new UserDialog(parentComponent, page);
      dialog.show();
      // On cancel nothing is written, and neither the save processors nor the rebuild run.
      if (dialog.isCanceled())
      {
        return;
      }
      // The tree is serialized after the dialog closes, so the bytes include every change
      // ManagerPage made directly to the copy.
      byte[] bytes = toBytes(persister, tree);
      // The bytes are stored in the root repository under the file name given by the container. If
      // this throws, control jumps to the catch block: the container keeps its old tree, and the
      // processors and the rebuild are skipped.
      cadenzaModel.getRepositoryPersistence().saveToRepository(ICadenzaRepositoryMap.ROOT_REPOSITORY_NAME, bytes,
          new String[] { treeContainer.getRepositoryTreeFileName() });
      // The container gets the edited copy only after its bytes were saved.
      treeContainer.setRepositoryTree(repository, tree);
    }
    catch (IOException e)
    {
      // This message also covers a failure while copying the tree before the dialog opens; in that
      // case the dialog is never shown.
      SwingMessageIndicator.showMessage(parentComponent, new Message(getName(),
          "Der Navigatorbaum konnte nicht gespeichert werden.", MessageType.ERROR, e)); //$NON-NLS-1$
      return;
    }
    // This line is reached only after a successful save. The registry runs each pending processor
    // once and then removes it.
    moduleObject.getSaveProcessorRegistry().savePerformed(parentComponent);
    // Only the concrete CadenzaModel is asked to rebuild its navigator trees; other ICadenzaModel
    // implementations are left as they are.
    if (cadenzaModel instanceof CadenzaModel)
    {
      ((CadenzaModel) cadenzaModel).buildNavigatorTrees();
    }
  }

  /**
   * Serializes a tree into memory. The byte array is used both for the copy that is read back and
   * for the save.
   */
  private static byte[] toBytes(RepositoryTreePersister persister, IRepositoryTreeDescription tree) throws IOException
  {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    persister.write(tree, bytes);
    return bytes.toByteArray();
  }

  /**
   * Builds the Swing node for an item and, recursively, for all children of folders, in the order
   * of getItems. allowsChildren is true only for folders. Because the tree model asks
   * allowsChildren, an empty folder still shows as a folder, and getTargetFolderNode can tell
   * folders from items. Example: a folder holding two items and one empty subfolder becomes a node
   * with three children; the subfolder node allows children but has none.
   */
  private static DefaultMutableTreeNode createNode(IFolderItem item)
  {
    final DefaultMutableTreeNode node = new DefaultMutableTreeNode(item, item instanceof IRepositoryFolderDescription);
    item.accept(new IFolderItemVisitor()
    {
      @Override
      public void visit(IRepositoryFolderDescription folderDesc)
      {
        for (IFolderItem child : folderDesc.getItems())
        {
          node.add(createNode(child));
        }
      }

      @Override
      public void visit(IRepositoryItemDescription itemDesc)
      {
        // items have no children
      }
    });
    return node;
  }

  /** The page showing the tree being edited, with the editing actions. */
  private final class ManagerPage extends AbstractDialogPage
  {
    private final ICadenzaModel cadenzaModel;
    private final IRepositoryTreeDescription tree;
    /**
     * Each node holds the IFolderItem of tree as its user object, so every edit must change both
     * the description and this model.
     */
    private final DefaultTreeModel treeModel;
    /**
     * The JTree is created with the page, so the toolbar and popup helpers can refer to it once
     * createContent has configured it.
     */
    private final JTree jTree;

    ManagerPage(ICadenzaModel cadenzaModel, IRepositoryTreeDescription tree)
    {
      super(new BasicMessage("Ordner und Einträge des Navigatorbaums bearbeiten")); //$NON-NLS-1$
      this.cadenzaModel = cadenzaModel;
      this.tree = tree;
      // The second argument, true, makes leaf status depend on allowsChildren and not on the child
      // count, which matches how createNode builds folder and item nodes.
      this.treeModel = new DefaultTreeModel(createNode(tree.getRootFolder()), true);
      this.jTree = new JTree(treeModel);
    }

    @Override
    public String getTitle()
    {
      return RepositoryManagerAction.this.getName();
    }

    @Override
    public IBasicMessage createCurrentMessage()
    {
      // The page always shows its default message and carries no validation state.
      return getDefaultMessage();
    }

    @Override
    public JComponent createContent()
    {
      // Single selection is needed because adding, deleting and the popup each work on one
      // selected path.
      jTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
      jTree.setCellRenderer(new DefaultTreeCellRenderer()
      {
        private static final long serialVersionUID = 1L;

        @Override
        public Component getTreeCellRendererComponent(JTree t, Object value, boolean selected, boolean expanded,
            boolean leaf, int row, boolean focus)
        {
          super.getTreeCellRendererComponent(t, value, selected, expanded, leaf, row, focus);
          // Every node here was made by createNode, so the cast to IFolderItem holds.
          IFolderItem item = (IFolderItem) ((DefaultMutableTreeNode) value).getUserObject();
          // The print name is shown when it is set, otherwise the name. Folders created by
          // addFolder have both set to the trimmed input.
          setText(item.getPrintName() != null ? item.getPrintName() : item.getName());
          return this;
        }
      });
      // Both pressed and released are handled because the platform decides which of the two events
      // is the popup trigger; showPopup ignores the event that is not the trigger.
      jTree.addMouseListener(new MouseAdapter()
      {
        @Override
        public void mousePressed(MouseEvent e)
        {
          showPopup(e);
        }

        @Override
        public void mouseReleased(MouseEvent e)
        {
          showPopup(e);
        }
      });
      JToolBar toolBar = new JToolBar();
      toolBar.setFloatable(false);
      toolBar.add(new JButton(new SmartAction("Neuer Ordner...") //$NON-NLS-1$
      {
        private static final long serialVersionUID = 1L;

        @Override
        protected void execute(Component parentComponent)
        {
          addFolder(parentComponent);
        }
      }));
      toolBar.add(new JButton(new SmartAction("Neuer Eintrag...") //$NON-NLS-1$
      {
        private static final long serialVersionUID = 1L;

        @Override
        protected void execute(Component parentComponent)
        {
          addNode(parentComponent);
        }
      }));
      toolBar.add(new JButton(new SmartAction("Löschen") //$NON-NLS-1$
      {
        private static final long serialVersionUID = 1L;

        @Override
        protected void execute(Component parentComponent)
        {
          removeSelected();
        }
      }));
      JPanel panel = new JPanel(new BorderLayout());
      panel.add(toolBar, BorderLayout.NORTH);
      JScrollPane scrollPane = new JScrollPane(jTree);
      scrollPane.setPreferredSize(new Dimension(400, 450));
      panel.add(scrollPane, BorderLayout.CENTER);
      return panel;
    }

    /** @return the node of the selected folder, of the folder of the selected item, or the root */
    private DefaultMutableTreeNode getTargetFolderNode()
    {
      // Example: with nothing selected the root is the target; with an item selected, the target
      // is its parent folder; with a folder selected, the target is that folder itself.
      TreePath path = jTree.getSelectionPath();
      DefaultMutableTreeNode node = path == null ? (DefaultMutableTreeNode) treeModel.getRoot()
          : (DefaultMutableTreeNode) path.getLastPathComponent();
      return node.getAllowsChildren() ? node : (DefaultMutableTreeNode) node.getParent();
    }

    /**
     * Adds the item to the folder description first, then appends its Swing node as the last
     * child. The new node is then selected, so the next addition goes into it if it is a folder,
     * or next to it if it is an item.
     */
    private void insert(DefaultMutableTreeNode folderNode, IFolderItem item)
    {
      ((IRepositoryFolderDescription) folderNode.getUserObject()).addItem(item);
      DefaultMutableTreeNode node = createNode(item);
      treeModel.insertNodeInto(node, folderNode, folderNode.getChildCount());
      jTree.setSelectionPath(new TreePath(node.getPath()));
    }

    private void addFolder(Component parentComponent)
    {
      // showInputDialog returns null when the user cancels.
      String name = JOptionPane.showInputDialog(parentComponent, "Name des Ordners:"); //$NON-NLS-1$
      // Cancelled or blank input adds nothing. Otherwise the trimmed text becomes both the name
      // and the print name; for example, "  Berichte " becomes "Berichte".
      if (name != null && name.trim().length() > 0)
      {
        insert(getTargetFolderNode(), new RepositoryFolderDescription(name.trim(), name.trim()));
      }
    }

    private void addNode(Component parentComponent)
    {
      // The target folder is fixed before the wizard opens. The configuration and the final insert
      // both use this same node, whatever is selected meanwhile.
      final DefaultMutableTreeNode folderNode = getTargetFolderNode();
      IRepositoryManagerNewNodeConfiguration configuration = new IRepositoryManagerNewNodeConfiguration()
      {
        @Override
        public IRepositoryFolderDescription getParentFolder()
        {
          return (IRepositoryFolderDescription) folderNode.getUserObject();
        }

        @Override
        public String[] getDefaultCategoryDataSourceNames()
        {
          // Looks up the default data source category in the repository model and returns the
          // names of its data sources as an array.
          return cadenzaModel.getRepositoryModel().getRepository().getDataSources()
              .getDataSources(cadenzaModel.getRepositoryModel().getRepository().getDataSourceCategories()
                  .getDefaultCategory()).getDataSourceNames().toArray(new String[0]);
        }

        @Override
        public IRepositoryItemData[] getExistingRepositoryItemData(String itemType)
        {
          // Searches the edited copy, including any changes not yet saved, rather than the stored
          // tree.
          return collectItemData(tree.getRootFolder(), itemType, new ArrayList<IRepositoryItemData>())
              .toArray(new IRepositoryItemData[0]);
        }
      };
      ChoiceWizardConfiguration wizard = new ChoiceWizardConfiguration(new ChoiceWizardMessageTexts(
          "Neuer Eintrag", "Neuer Eintrag im Navigatorbaum", //$NON-NLS-1$ //$NON-NLS-2$
          "Bitte wählen Sie, welche Art von Eintrag angelegt werden soll.", "Art des Eintrags:")); //$NON-NLS-1$ //$NON-NLS-2$
      // This one-element array lets the anonymous performFinish methods hand back their result.
      // All choices share it, so it holds the item from the flow that finished last.
      final IRepositoryItemDescription[] created = new IRepositoryItemDescription[1];
      for (IRepositoryManagerNewNodeWizardChoiceFactory factory : moduleObject.getNewNodeWizardChoiceFactoryRegistry()
          .getChoiceFactories())
      {
        // A new flow is created for every registered factory each time the wizard opens, and it
        // receives this dialog's configuration.
        final IRepositoryManagerNewNodeWizardFlow flow = factory.createChoice(configuration);
        AbstractWizardPageManager pageManager = new AbstractWizardPageManager()
        {
          @Override
          public boolean performFinish(Component component)
          {
            // The item is taken from the flow only at finish. A null item makes performFinish
            // return false.
            created[0] = flow.createItemDescription();
            return created[0] != null;
          }
        };
        for (IManagedWizardPage page : flow.createPages(wizard))
        {
          pageManager.addPage(page);
        }
        // Each choice offers its own page manager under the factory's icon and description.
        wizard.addChoice(new WizardChoice(pageManager, factory.getIcon(), factory.getDescription()));
      }
      WizardDialog dialog = new WizardDialog(parentComponent, wizard);
      dialog.show();
      // The item is inserted only when the wizard was not cancelled and a flow actually produced
      // an item.
      if (!dialog.isCanceled() && created[0] != null)
      {
        insert(folderNode, created[0]);
      }
    }

    private void removeSelected()
    {
      TreePath path = jTree.getSelectionPath();
      // With nothing selected, or only the root selected (path count 1), nothing is removed, so
      // the root folder always stays.
      if (path == null || path.getPathCount() < 2)
      {
        return;
      }
      DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
      DefaultMutableTreeNode parent = (DefaultMutableTreeNode) node.getParent();
      ((IRepositoryFolderDescription) parent.getUserObject()).removeItem((IFolderItem) node.getUserObject());
      // The item was removed from the parent folder's description on the line above; this removes
      // its Swing node, which also removes its whole subtree from the view.
      treeModel.removeNodeFromParent(node);
    }

    private void showPopup(MouseEvent e)
    {
      // The path under the mouse is used, not the current selection, so a right-click on an
      // unselected node still acts on that node.
      TreePath path = jTree.getPathForLocation(e.getX(), e.getY());
      if (!e.isPopupTrigger() || path == null)
      {
        return;
      }
      // Selecting the clicked node keeps the selection in line with the menu, so toolbar actions
      // then apply to the same node.
      jTree.setSelectionPath(path);
      Object[] nodes = path.getPath();
      // Holds the items from the root down to the clicked node. Example: a click on an item inside
      // a subfolder gives [root folder, subfolder, item].
      IFolderItem[] items = new IFolderItem[nodes.length];
      for (int index = 0; index < nodes.length; index++)
      {
        items[index] = (IFolderItem) ((DefaultMutableTreeNode) nodes[index]).getUserObject();
      }
      ActionGroupMenuBuilder builder = new ActionGroupMenuBuilder();
      for (ISmartTreeActionFactory<IFolderItem> factory : moduleObject.getItemActionFactoryRegistry()
          .getRegisteredObjects())
      {
        // Every registered factory is asked in turn; a factory returns null when it offers nothing
        // for this path.
        GroupedMenuItem menuItem = factory.createMenuItem(items);
        if (menuItem != null)
        {
          builder.add(menuItem);
        }
      }
      // If no factory contributed an item, no popup menu is shown.
      if (!builder.isEmpty())
      {
        builder.createPopupMenu().show(jTree, e.getX(), e.getY());
      }
    }
  }

  /**
   * Walks the subtree recursively and appends to the given list the non-null data of every item
   * whose type equals itemType; folders contribute only through their children. It returns the
   * same list it was given, so a caller can collect into one list and convert it directly.
   */
  private static List<IRepositoryItemData> collectItemData(IFolderItem item, final String itemType,
      final List<IRepositoryItemData> data)
  {
    item.accept(new IFolderItemVisitor()
    {
      @Override
      public void visit(IRepositoryFolderDescription folderDesc)
      {
        for (IFolderItem child : folderDesc.getItems())
        {
          collectItemData(child, itemType, data);
        }
      }

      @Override
      public void visit(IRepositoryItemDescription itemDesc)
      {
        if (itemType.equals(itemDesc.getType()) && itemDesc.getData() != null)
        {
          data.add(itemDesc.getData());
        }
      }
    });
    return data;
  }
}
