/*
 * Shows the processing results available for a table result as a tree and lets the user pick one
 * to run. createContent builds the tree and stores the tree component. createCurrentMessage and
 * executeStartAction both use that component, so createContent must run before either of them.
 * Each selection change triggers the page's input check, which reports an error while no node is
 * selected. A double click on a selected node finishes the dialog.
 */
package de.gallanix.gis.gisterm.pro.map.layer.feature.action;

import de.gallanix.cadenza.core.result.ITableResult;
import de.gallanix.cadenza.pro.processing.ProResultTree;
import de.gallanix.cadenza.pro.processing.ResultTreeBuilder;
import de.gallanix.cadenza.pro.view.processing.ResultNodeBuilderConfiguration;
import de.gallanix.cadenza.pro.view.processing.ResultTreeComponent;

import gis.gisterm.GisTerm;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTree;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.swing.dialog.userdialog.AbstractDialogPage;

public class ExecuteProcessingDialogPage extends AbstractDialogPage {

  private static final String TITLE = "Weiterverarbeitung ausführen";

  private static final IBasicMessage DEFAULT_MESSAGE = new BasicMessage(
      "Bitte wählen Sie eine Aufbereitung aus, die ausgeführt werden soll.");

  private static final IBasicMessage NO_NODE_SELECTED_MESSAGE = new BasicMessage(
      "Es ist keine Aufbereitung ausgewählt. "
          + "Bitte wählen Sie eine Aufbereitung aus.", MessageType.ERROR);

  private final ITableResult result;

  /**
   * Null until createContent assigns it.
   */
  private ResultTreeComponent resultTreeComponent;

  public ExecuteProcessingDialogPage(ITableResult result) {
    super(DEFAULT_MESSAGE);
    this.result = result;
  }

  @Override
  public IBasicMessage createCurrentMessage() {
    // Returns the error message whenever no tree node is selected and the default prompt
    // otherwise.
    if (!resultTreeComponent.isResultTreeNodeSelected()) {
      return NO_NODE_SELECTED_MESSAGE;
    }
    return DEFAULT_MESSAGE;
  }

  public String getTitle() {
    return TITLE;
  }

  @Override
  public JComponent createContent() {
    ProResultTree resultTree = new ProResultTree();
    ResultTreeBuilder resultTreeBuilder = new ResultTreeBuilder(resultTree, GisTerm.getModel().getCadenzaModel(),
        new ResultNodeBuilderConfiguration(false));
    // The tree is filled from the result before the component wraps it. jTreeCompleted is only
    // called once the JTree exists.
    resultTreeBuilder.updateTree(result);
    resultTreeComponent = new ResultTreeComponent(resultTree);
    JTree tree = resultTreeComponent.getContent();
    resultTree.jTreeCompleted(tree);
    tree.addMouseListener(new MouseAdapter() {
      @Override
      public void mouseReleased(MouseEvent event) {
        // Finishes only when a node is selected as well, so a double click on empty space does
        // nothing.
        if (event.getClickCount() == 2 && resultTreeComponent.isResultTreeNodeSelected()) {
          requestFinish();
        }
      }
    });
    // Each selection change triggers the page's input validity check.
    tree.getSelectionModel().addTreeSelectionListener(getCheckInputValidListener());
    return new JScrollPane(tree);
  }

  /**
   * Requires that createContent has already run, since the component field is set there.
   */
  public void executeStartAction() {
    resultTreeComponent.executeStartAction();
  }
}
