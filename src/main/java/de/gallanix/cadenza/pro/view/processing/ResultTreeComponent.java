/*
 * Wraps a JTree over a result tree's model and renders processing nodes with their print name,
 * prefixed by the template name for template processings, and with their own icon. Only one node
 * can be selected at a time. If that node's user object is a processing, executeStartAction runs
 * it with the tree as parent component. Execution and precondition failures are shown as error
 * messages anchored on the tree.
 */
package de.gallanix.cadenza.pro.view.processing;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import de.gallanix.cadenza.core.businessobject.processing.ExecutionFailedException;
import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.cadenza.core.template.precondition.PreconditionFailedException;
import de.gallanix.cadenza.pro.processing.IProProcessing;
import de.gallanix.cadenza.pro.processing.IProTemplateProcessing;
import de.gallanix.cadenza.pro.processing.ProResultTree;

import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.MessageType;

/**
 * Shows a result tree; one processing can be selected and started.
 */
public class ResultTreeComponent
{
  private final JTree tree;

  public ResultTreeComponent(ProResultTree resultTree)
  {
    tree = new JTree(resultTree.getTreeModel());
    tree.setRootVisible(resultTree.isRootVisible());
    // Single selection keeps getSelectedProcessing unambiguous, since it reads only the one
    // selection path.
    tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    tree.setCellRenderer(new DefaultTreeCellRenderer()
    {
      private static final long serialVersionUID = 1L;

      @Override
      public Component getTreeCellRendererComponent(JTree jTree, Object value, boolean selected, boolean expanded,
          boolean leaf, int row, boolean focus)
      {
        // The superclass call sets the default text, icon and colours for the node's state, and
        // the code below replaces only text and icon for processing nodes, so other nodes keep the
        // default look. The cast assumes every node of the model is a DefaultMutableTreeNode.
        super.getTreeCellRendererComponent(jTree, value, selected, expanded, leaf, row, focus);
        Object userObject = ((DefaultMutableTreeNode) value).getUserObject();
        if (userObject instanceof IProProcessing)
        {
          IProProcessing processing = (IProProcessing) userObject;
          // For example, template name "Sales" and print name "Chart" are shown as "Sales -
          // Chart".
          setText(processing instanceof IProTemplateProcessing
              ? ((IProTemplateProcessing) processing).getTemplateDescription().getName() + " - " //$NON-NLS-1$
                  + processing.getPrintName()
              : processing.getPrintName());
          // Without its own icon, a processing node keeps the leaf or folder icon the superclass
          // chose.
          if (processing.getIcon() != null)
          {
            setIcon(processing.getIcon());
          }
        }
        return this;
      }
    });
  }

  public JTree getContent()
  {
    return tree;
  }

  /** @return whether a node of a processing is selected */
  public boolean isResultTreeNodeSelected()
  {
    return getSelectedProcessing() != null;
  }

  private IProProcessing getSelectedProcessing()
  {
    TreePath path = tree.getSelectionPath();
    // With no selection this yields null, and a selected node whose user object is no processing
    // also ends as null in the next line.
    Object userObject = path == null ? null : ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
    return userObject instanceof IProProcessing ? (IProProcessing) userObject : null;
  }

  /** Executes the selected processing; failures are shown to the user. */
  public void executeStartAction()
  {
    IProProcessing processing = getSelectedProcessing();
    if (processing == null)
    {
      return;
    }
    try
    {
      processing.execute(tree);
    }
    catch (ExecutionFailedException | PreconditionFailedException e)
    {
      // The processing's print name becomes the message title, the exception's message the text,
      // and the exception is attached.
      SwingMessageIndicator.showMessage(tree, new Message(processing.getPrintName(), e.getMessage(),
          MessageType.ERROR, e));
    }
  }
}
