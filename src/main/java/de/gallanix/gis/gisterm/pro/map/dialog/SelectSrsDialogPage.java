/*
 * Dialog page for choosing one coordinate system from a given list of items; the choice is written
 * straight into an SrsModel. When the content is created, a separate item model is seeded from the
 * model's current system and kept in step through a listener. A double-click in the table asks the
 * dialog to finish. The page reports an error while no system is selected. createContent must run
 * before requestFocus or performHelp, because both use the panel it creates.
 */
package de.gallanix.gis.gisterm.pro.map.dialog;

import gis.services.ServiceUtilities;
import gis.services.help.HelpService;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.dialog.userdialog.AbstractDialogPage;

public class SelectSrsDialogPage extends AbstractDialogPage {

  private final SrsItem[] items;
  private final SrsModel model;
  /**
   * Assigned in createContent and null until then.
   */
  private SrsItemSelectionPanel srsItemSelectionPanel;

  public SelectSrsDialogPage(SrsModel model, SrsItem[] items) {
    super(new BasicMessage(
        "W\u00E4hlen Sie bitte ein Koordinatensystem aus. Es werden alle unterst\u00FCtzten "
            + "Koordinatensysteme angezeigt. "
            + "Sie k\u00F6nnen die Tabelle einschr\u00E4nken, wenn Sie einen Filtertext eingeben."));
    Ensure.ensureArgumentNotNull(model);
    Ensure.ensureArgumentNotNull(items);
    this.items = items;
    this.model = model;
  }

  @Override
  public IBasicMessage createCurrentMessage() {
    if (model.getSrs() == null) {
      return new BasicMessage(
          "Es ist kein Koordinatensystem ausgew\u00E4hlt. W\u00E4hlen Sie bitte ein Koordinatensystem aus.",
          MessageType.ERROR);
    }
    return getDefaultMessage();
  }

  @Override
  public String getTitle() {
    return "Koordinatensystem";
  }

  @Override
  public JComponent createContent() {
    // The item model has to exist before the panel, which binds its table and details view to it.
    srsItemSelectionPanel = new SrsItemSelectionPanel(createSrsItemModel(), items);
    srsItemSelectionPanel.addDoubleClickActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        fireRequestFinish();
      }
    });
    // Revalidates on each model change, so the message follows the current selection.
    model.addChangeListener(getCheckInputValidListener());
    return srsItemSelectionPanel.getContent();
  }

  private SrsItemModel createSrsItemModel() {
    final SrsItemModel srsItemModel = new SrsItemModel();
    if (model.getSrs() != null) {
      // Preselects the item whose system equals the current one. If several match, the last one
      // wins; if none matches, nothing is selected.
      for (int i = 0; i < items.length; i++) {
        if (items[i].getSrs().equals(model.getSrs())) {
          srsItemModel.setValue(items[i]);
        }
      }
    }
    // Syncing runs only from item to system: selecting a row sets the system, and clearing the
    // selection sets it to null.
    srsItemModel.addChangeListener(new IChangeListener() {
      @Override
      public void stateChanged() {
        SrsItem value = srsItemModel.getValue();
        model.setSrs(value == null ? null : value.getSrs());
      }
    });
    return srsItemModel;
  }

  @Override
  public void requestFocus() {
    srsItemSelectionPanel.requestFocus();
  }

  @Override
  public boolean isHelpAvailable() {
    final HelpService helpService = ServiceUtilities.getHelpService();
    // Help is offered only if a help service exists and reports that JavaHelp is available.
    return helpService != null && helpService.isJavahelpAvailable();
  }

  @Override
  public void performHelp() {
    final HelpService helpService = ServiceUtilities.getHelpService();
    // The panel content is passed along with the help identifier.
    helpService.showHelp("GisTerm.srs.selectSrsDialog", //$NON-NLS-1$
        srsItemSelectionPanel.getContent());
  }
}
