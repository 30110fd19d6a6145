/*
 * Shows the processings available for a table result as a tree and lets the user pick one.
 * createContent fills the tree through ResultTreeBuilder and wraps it in a ResultTreeComponent. It
 * ties selection changes to the page's input check and a double click on a selected node to
 * finishing the dialog. The message turns into an error while no node is selected.
 * executeStartAction hands the choice to the tree component and so works only after createContent.
 */
package de.gallanix.cadenza.pro.processing;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTree;

import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.result.ITableResult;
import de.gallanix.cadenza.pro.view.processing.ResultNodeBuilderConfiguration;
import de.gallanix.cadenza.pro.view.processing.ResultTreeComponent;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.swing.dialog.userdialog.AbstractDialogPage;

/**
 * A dialog page on which the user chooses one of the processings of a table result; a double
 * click on a processing finishes the dialog. {@link #executeStartAction()} then runs it.
 */
public class ExecuteProcessingDialogPage extends AbstractDialogPage
{
  /**
   * DEFAULT_MESSAGE is both the page's initial message and the one shown while the choice is
   * valid.
   */
  private static final IBasicMessage DEFAULT_MESSAGE = new BasicMessage(
      "Bitte wählen Sie eine Aufbereitung aus, die ausgeführt werden soll."); //$NON-NLS-1$
  private static final IBasicMessage NO_NODE_SELECTED_MESSAGE = new BasicMessage(
      "Es ist keine Aufbereitung ausgewählt. Bitte wählen Sie eine Aufbereitung aus.", MessageType.ERROR); //$NON-NLS-1$

  private final ITableResult result;
  private final ICadenzaModel cadenzaModel;
  /**
   * Null until createContent runs; createCurrentMessage treats that as nothing selected.
   */
  private ResultTreeComponent resultTreeComponent;

  public ExecuteProcessingDialogPage(ITableResult result, ICadenzaModel cadenzaModel)
  {
    super(DEFAULT_MESSAGE);
    this.result = result;
    this.cadenzaModel = cadenzaModel;
  }

  public String getTitle()
  {
    return "Weiterverarbeitung ausführen"; //$NON-NLS-1$
  }

  @Override
  public IBasicMessage createCurrentMessage()
  {
    return resultTreeComponent != null && resultTreeComponent.isResultTreeNodeSelected() ? DEFAULT_MESSAGE
        : NO_NODE_SELECTED_MESSAGE;
  }

  @Override
  public JComponent createContent()
  {
    ProResultTree resultTree = new ProResultTree();
    // The builder fills the model of resultTree before the Swing tree showing it is created.
    new ResultTreeBuilder(resultTree, cadenzaModel, new ResultNodeBuilderConfiguration(false)).updateTree(result);
    resultTreeComponent = new ResultTreeComponent(resultTree);
    JTree tree = resultTreeComponent.getContent();
    // Must follow the tree's creation and the model filling: it applies root visibility and
    // expands rows, and because getRowCount grows with each expansion, nested nodes are expanded
    // too.
    resultTree.jTreeCompleted(tree);
    tree.addMouseListener(new MouseAdapter()
    {
      @Override
      public void mouseReleased(MouseEvent event)
      {
        // A double click with no selected node keeps the dialog open.
        if (event.getClickCount() == 2 && resultTreeComponent.isResultTreeNodeSelected())
        {
          requestFinish();
        }
      }
    });
    // Each selection change re-runs the page's input check, which calls createCurrentMessage.
    tree.getSelectionModel().addTreeSelectionListener(getCheckInputValidListener());
    return new JScrollPane(tree);
  }

  /** Runs the chosen processing; needs the content to have been created. */
  public void executeStartAction()
  {
    resultTreeComponent.executeStartAction();
  }
}
