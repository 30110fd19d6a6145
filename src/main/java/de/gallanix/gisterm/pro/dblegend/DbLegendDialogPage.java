/*
 * Dialog page that lists the legends returned by the legend management, lets the user select
 * several, and deletes them on request. createContent fills the list model and ties selection
 * changes to the page's validity check, so createCurrentMessage is re-evaluated as the selection
 * changes. That check reports an error for an empty selection or for any legend the management
 * marks as not deletable. deleteSelection does not recheck deletability, so it relies on the
 * caller honouring the page's validation.
 */
package de.gallanix.gisterm.pro.dblegend;

import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;

import gis.gisadapter.legend.IDbLegend;
import gis.gisadapter.legend.IDbLegendManagement;
import gis.gisadapter.legend.LegendDeletionFailedException;

import java.sql.SQLException;

import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.swing.dialog.userdialog.AbstractDialogPage;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.ui.AbstractObjectUi;
import net.gallanix.commons.swing.ui.ObjectUiListCellRenderer;

public class DbLegendDialogPage extends AbstractDialogPage {

  private final IDbLegendManagement legendManagement;
  private final DefaultListModel legendListModel;
  private final JList legendList;

  /**
   * Renders a list entry as the legend's name followed by its id in parentheses, e.g. name "Roads"
   * with id 7 is shown as "Roads (7)".
   */
  public static final class DbLegendUi extends AbstractObjectUi<IDbLegend> {

    @Override
    public String getLabel(IDbLegend value) {
      IDbLegend dbLegend = value;
      return dbLegend.getName() + " (" + dbLegend.getId() + ")";
    }
  }

  public DbLegendDialogPage(IDbLegendManagement legendManagement) {
    super(new BasicMessage("Wählen Sie bitte die Datenbanklegende aus, die Sie löschen wollen."));
    this.legendManagement = legendManagement;
    this.legendListModel = new DefaultListModel();
    this.legendList = new JList(legendListModel);
  }

  @Override
  public IBasicMessage createCurrentMessage() {
    Object[] selectedValues = legendList.getSelectedValues();
    // An empty selection yields the same prompt text as the default message, but as an error.
    if (selectedValues == null || selectedValues.length == 0) {
      return new BasicMessage(
          "Wählen Sie bitte die Datenbanklegende aus, die Sie löschen wollen.",
          MessageType.ERROR);
    }

    // The first non-deletable legend ends the check, so a single such entry makes the whole
    // selection invalid.
    for (int i = 0; i < selectedValues.length; i++) {
      IDbLegend legend = (IDbLegend) selectedValues[i];
      if (!legendManagement.isDeletable(legend.getId())) {
        return new BasicMessage("Eine nicht löschbare Legende wurde ausgewählt.", MessageType.ERROR);
      }
    }
    // A valid selection falls back to the prompt message given to the superclass constructor.
    return getDefaultMessage();
  }

  @Override
  public String getTitle() {
    return "Legenden aus der Datenbank löschen";
  }

  @Override
  public JComponent createContent() {
    JPanel panel = new JPanel(new GridDialogLayout(1, false));
    // The model is filled before the list is placed, so the legends are visible as soon as the
    // page appears.
    updateLegendList();
    panel.add(new JLabel("Verfügbare Legenden:"));
    panel.add(new JScrollPane(legendList), GridDialogLayoutData.FILL_BOTH);
    legendList.addListSelectionListener(getCheckInputValidListener());
    legendList.setCellRenderer(new ObjectUiListCellRenderer(new DbLegendUi()));
    legendList.addListSelectionListener(getCheckInputValidListener());
    return panel;
  }

  /**
   * Deletes each selected legend by id in selection order; if one deletion throws, the loop stops,
   * leaving earlier legends deleted and later ones untouched.
   */
  public void deleteSelection() throws LegendDeletionFailedException {
    Object[] selectedValues = legendList.getSelectedValues();
    for (int i = 0; i < selectedValues.length; i++) {
      IDbLegend legend = (IDbLegend) selectedValues[i];
      legendManagement.deleteLegend(legend.getId());
    }
  }

  /**
   * Clears and refills the model from getAllLegends; on SQLException no entry is added, so the
   * list stays empty and an error message is shown anchored at the list.
   */
  private void updateLegendList() {
    legendListModel.clear();
    try {
      IDbLegend[] allLegends = legendManagement.getAllLegends();
      for (int i = 0; i < allLegends.length; i++) {
        legendListModel.addElement(allLegends[i]);
      }
    }
    catch (SQLException e) {
      SwingMessageIndicator.showMessage(
          legendList,
          new Message("Beim Lesen der Legenden ist ein Fehler aufgetreten.", e));
    }
  }
}
