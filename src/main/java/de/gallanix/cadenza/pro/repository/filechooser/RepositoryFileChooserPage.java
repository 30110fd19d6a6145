package de.gallanix.cadenza.pro.repository.filechooser;

import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.model.repository.CadenzaRepositoryModel;
import de.gallanix.cadenza.core.navigator.DefaultNodeData;
import de.gallanix.cadenza.core.navigator.IItemNodeData;
import de.gallanix.cadenza.core.navigator.IRawNavigatorTree;
import de.gallanix.cadenza.core.navigator.ItemNodeData;
import de.gallanix.cadenza.core.navigator.RepositoryFileNodeData;
import de.gallanix.cadenza.core.repository.repositories.ICadenzaRepositoryMap;
import de.gallanix.cadenza.pro.IProPlatform;
import de.gallanix.cadenza.pro.navigator.INavigatorItemNodeFactory;
import de.gallanix.cadenza.pro.navigator.node.INavigationNode;

import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreePath;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.swing.dialog.userdialog.AbstractDialogPage;

/**
 * Lets the user choose a file of one type, from one repository or any, in the repository tree.
 */
public class RepositoryFileChooserPage extends AbstractDialogPage
{
  private final String title;
  private final String objectType;
  private final String repositoryName;
  private final IRepositoryFileChooserContext context;
  private JTree tree;

  /** @param repositoryName the repository the file must come from, or null for any */
  public RepositoryFileChooserPage(String title, String objectType, String repositoryName,
      IRepositoryFileChooserContext context)
  {
    super(new BasicMessage("Bitte w\u00e4hlen Sie eine Datei aus.")); //$NON-NLS-1$
    this.title = title;
    this.objectType = objectType;
    this.repositoryName = repositoryName;
    this.context = context;
  }

  /** @return a page offering the files of the type in the central root repository */
  public static RepositoryFileChooserPage createCentralFilteredRepositoryFileChooserPage(String title,
      String objectType, IRepositoryFileChooserContext context)
  {
    return new RepositoryFileChooserPage(title, objectType, ICadenzaRepositoryMap.ROOT_REPOSITORY_NAME, context);
  }

  @Override
  public String getTitle()
  {
    return title;
  }

  /** The repository's items are file nodes (e.g. images) or item nodes (e.g. maps and layers). */
  boolean isSelectable(Object userObject)
  {
    if (!(userObject instanceof RepositoryFileNodeData || userObject instanceof ItemNodeData))
    {
      return false;
    }
    DefaultNodeData data = (DefaultNodeData) userObject;
    return data.getType().equalsIgnoreCase(objectType)
        && (repositoryName == null || repositoryName.equals(data.getRepositoryReference().getRepositoryName()));
  }

  @Override
  public JComponent createContent()
  {
    IRawNavigatorTree rawTree = context.getRawNavigatorTree();
    if (rawTree == null)
    {
      return new JLabel("Es ist kein Repository verf\u00fcgbar."); //$NON-NLS-1$
    }
    tree = new JTree(rawTree.getTreeModel());
    tree.setRootVisible(false);
    tree.setCellRenderer(new DefaultTreeCellRenderer()
    {
      @Override
      public Component getTreeCellRendererComponent(JTree t, Object value, boolean selected, boolean expanded,
          boolean leaf, int row, boolean hasFocus)
      {
        super.getTreeCellRendererComponent(t, value, selected, expanded, leaf, row, hasFocus);
        Object userObject = ((DefaultMutableTreeNode) value).getUserObject();
        if (userObject instanceof IItemNodeData)
        {
          setText(((IItemNodeData) userObject).getPrintName());
          setEnabled(!leaf || isSelectable(userObject));
        }
        return this;
      }
    });
    tree.addTreeSelectionListener(new TreeSelectionListener()
    {
      @Override
      public void valueChanged(TreeSelectionEvent e)
      {
        checkInputValid();
      }
    });
    JScrollPane scrollPane = new JScrollPane(tree);
    scrollPane.setPreferredSize(new Dimension(350, 300));
    return scrollPane;
  }

  @Override
  public IBasicMessage createCurrentMessage()
  {
    if (getSelectedNodeData() == null)
    {
      return new BasicMessage("Bitte w\u00e4hlen Sie eine Datei aus.", MessageType.ERROR); //$NON-NLS-1$
    }
    return getDefaultMessage();
  }

  /** @return the data of the chosen file, or null while none is chosen; its id names the item */
  public DefaultNodeData getSelectedNodeData()
  {
    TreePath selection = tree == null ? null : tree.getSelectionPath();
    Object userObject = selection == null ? null : ((DefaultMutableTreeNode) selection.getLastPathComponent())
        .getUserObject();
    return isSelectable(userObject) ? (DefaultNodeData) userObject : null;
  }

  /**
   * @return the name of the chosen file in the directory of its type (the item name with the type's
   *         extension, as the repository stores it), or null while none is chosen
   */
  public String getSelectedFileName()
  {
    DefaultNodeData data = getSelectedNodeData();
    if (data == null)
    {
      return null;
    }
    return CadenzaRepositoryModel.createFileName(
        context.getCadenzaModel().getPlatform().getObjectTypeRegistry().getObjectType(data.getType()),
        data.getId().getIdName());
  }

  /**
   * @return the navigator node of the chosen file, created by the node factory of its type
   * @throws IllegalStateException when no file is chosen or the node cannot be created
   */
  public INavigationNode getSelectedNode()
  {
    DefaultNodeData data = getSelectedNodeData();
    if (data == null)
    {
      throw new IllegalStateException("No file chosen"); //$NON-NLS-1$
    }
    ICadenzaModel cadenzaModel = context.getCadenzaModel();
    INavigatorItemNodeFactory factory = ((IProPlatform) cadenzaModel.getPlatform()).getNavigatorNodeFactoryRegistry()
        .getItemNodeFactory(data.getType());
    if (factory == null)
    {
      throw new IllegalStateException("No navigator node factory for " + data.getType()); //$NON-NLS-1$
    }
    try
    {
      return factory.createNode(cadenzaModel, getFolderPath(), data);
    }
    catch (Exception e)
    {
      throw new IllegalStateException("Cannot create node of " + data.getPrintName(), e); //$NON-NLS-1$
    }
  }

  private String[] getFolderPath()
  {
    List<String> path = new ArrayList<String>();
    Object[] nodes = tree.getSelectionPath().getPath();
    for (int i = 0; i < nodes.length - 1; i++)
    {
      Object userObject = ((DefaultMutableTreeNode) nodes[i]).getUserObject();
      if (userObject instanceof IItemNodeData)
      {
        path.add(((IItemNodeData) userObject).getId().getIdName());
      }
    }
    return path.toArray(new String[path.size()]);
  }
}
