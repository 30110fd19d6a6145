/*
 * Dialog page that shows the repository save fields and the current validation message. It binds a
 * name field and a file name field to the model's two text models and wires the page's validity
 * listener into the model. The displayed message is either the model's first error or the
 * settings' default prompt.
 */
package de.gallanix.gis.gisterm.pro.actions.persistence;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.swing.dialog.userdialog.AbstractDialogPage;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.layout.util.LayoutUtilities;
import net.gallanix.commons.swing.text.TextWidgetFactory;

public final class SaveRepositoryDialogPage extends AbstractDialogPage {

  private final SaveRepositoryDialogModel model;
  private final SaveRepositoryDialogSettings settings;

  private JTextField nameField;

  public SaveRepositoryDialogPage(
      SaveRepositoryDialogSettings settings,
      SaveRepositoryDialogModel repositorySaveModel) {
    // The default message comes from the settings and is shown whenever the model reports no
    // error.
    super(settings.getDefaultMessage());
    this.settings = settings;
    this.model = repositorySaveModel;
  }

  @Override
  public final String getTitle() {
    return settings.getTitle();
  }
  
  /**
   * Recomputed from the model on each call, so it reflects the latest field values.
   */
  @Override
  public final IBasicMessage createCurrentMessage() {
    IBasicMessage errorMessage = model.getErrorMessage(settings);
    if (errorMessage != null) {
      return errorMessage;
    }
    return getDefaultMessage();
  }
  
  @Override
  public final JComponent createContent() {
    // Registers the page's listener on both models so that any edit re-evaluates the message.
    model.addCheckInputValidListener(getCheckInputValidListener());
    ObjectModel<String> nameModel = model.getPrintNameModel();
    nameField = TextWidgetFactory.createTextField(nameModel, 30);
    JPanel panel = new JPanel(new GridDialogLayout(2, false));
    panel.add(new JLabel("Name:")); //$NON-NLS-1$
    panel.add(nameField, GridDialogLayoutData.FILL_HORIZONTAL);
    
    panel.add(new JLabel("Dateiname:")); //$NON-NLS-1$
    // Both text fields are bound to the model, so the internal name rewritten on each display-name
    // change appears here.
    JTextField internalNameField = TextWidgetFactory.createTextField(model.getInternalNameModel());
    panel.add(internalNameField, GridDialogLayoutData.FILL_HORIZONTAL);
    
    panel.setBorder(LayoutUtilities.getDefaultEmptyBorder());
    return panel;
  }
  
  /**
   * nameField is assigned only in createContent, so that method must run before focus is
   * requested.
   */
  @Override
  public void requestFocus() {
    nameField.requestFocus();
  }

}
