/*
 * Dialog page for the edit dialog. It builds an EditOptionsPanel as its content, takes its title
 * and message text from the edit dialog configuration, and rechecks input validity whenever the
 * model's edit data changes. The data listener is added in the constructor and removed in dispose,
 * which also disposes the panel, so a page must be disposed to stop listening to the model.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.dialog;

import de.gallanix.gis.gisterm.pro.map.layermanagement.IMapRasterDisplay;
import de.gallanix.gis.gisterm.pro.mode.edit.EditDataChangedEvent;
import de.gallanix.gis.gisterm.pro.mode.edit.IEditDataChangeListener;
import de.gallanix.gis.gisterm.pro.mode.edit.model.EditModeModel;
import de.gallanix.gis.gisterm.pro.toolbar.IDisplayModeController;

import javax.swing.JComponent;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.dialog.userdialog.AbstractDialogPage;

public class EditDialogPage extends AbstractDialogPage {

  private final EditOptionsPanel panel;
  private final IEditDialogConfiguration configuration;
  private final EditModeModel model;
  private final IEditDataChangeListener editDataChangeListener = new IEditDataChangeListener() {
    public void editDataChanged(EditDataChangedEvent event) {
      checkInputValid();
    }
  };

  public EditDialogPage(
      IMapRasterDisplay display,
      EditModeModel model,
      IDisplayModeController displayModeController,
      IEditDialogConfiguration configuration) {

    super(new BasicMessage(configuration.getDefaultMessageText()));
    Ensure.ensureArgumentNotNull(display);
    Ensure.ensureArgumentNotNull(model);
    this.configuration = configuration;
    this.model = model;
    this.panel = new EditOptionsPanel(
        displayModeController,
        display,
        model);
    model.getData().addEditDataChangeListener(editDataChangeListener);
  }

  public IBasicMessage createCurrentMessage() {
    // The page always shows the default message; edit data changes trigger checkInputValid but do
    // not alter the message text here.
    return getDefaultMessage();
  }

  public String getTitle() {
    return configuration.getTitle();
  }

  public JComponent createContent() {
    return panel.getContent();
  }

  @Override
  public void dispose() {
    super.dispose();
    // super.dispose runs first, then the model listener is removed and the panel releases its
    // status listener and sub-panels.
    model.getData().removeEditDataChangeListener(editDataChangeListener);
    panel.dispose();
  }
}
