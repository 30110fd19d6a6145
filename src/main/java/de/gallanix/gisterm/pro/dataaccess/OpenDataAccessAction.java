/*
 * Menu action, bound to Ctrl+O, that runs the data connection wizard and then connects. It first
 * connects to the server session, then builds a new wizard model and configuration and shows the
 * dialog. After the wizard finishes, it reads the chosen entry and that entry's parameter model
 * from the shared model. It then creates and runs the entry's connection action.
 */
package de.gallanix.gisterm.pro.dataaccess;

import de.gallanix.gis.gisterm.GisTermIconResources;
import de.gallanix.gisterm.pro.util.IAction;

import gis.gisterm.GisTerm;

import java.awt.Component;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.dialog.wizard.IWizardConfiguration;
import net.gallanix.commons.swing.dialog.wizard.WizardDialog;

public class OpenDataAccessAction extends SmartAction {

  public static final String PLAIN_ACTION_NAME = "Datenverbindung öffnen"; //$NON-NLS-1$
  private final IDataAccessWizardEntryProvider entryProvider;

  public OpenDataAccessAction(IDataAccessWizardEntryProvider entryProvider) {
    super(PLAIN_ACTION_NAME + "...", GisTermIconResources.OPEN_SESSION); //$NON-NLS-1$
    setAcceleratorKey(KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_MASK));
    this.entryProvider = entryProvider;
  }

  @Override
  protected void execute(Component parentComponent) {
    // Runs before the wizard opens, so the server connection is attempted even if the user then
    // cancels the wizard.
    GisTerm.getSessionManager().performConnectToGisTermServer(parentComponent);
    final OpenDataAccessWizardModel model = new OpenDataAccessWizardModel();
    final IWizardConfiguration wizardConfiguration = new OpenDataAccessWizardConfiguration(entryProvider, model);
    final WizardDialog dialog = new WizardDialog(parentComponent, wizardConfiguration);
    dialog.show();
    // On cancel nothing is connected, and the model filled by the wizard is discarded.
    if (dialog.isCanceled()) {
      return;
    }
    doConnect(parentComponent, model);
  }

  @SuppressWarnings("unchecked")
  private <T> void doConnect(Component parentComponent, OpenDataAccessWizardModel model) {
    // This unchecked cast holds because the page manager created the parameter model from this
    // same entry, so its type matches T.
    final IDataAccessWizardEntry<T> entry = (IDataAccessWizardEntry<T>) model.getSelectedEntryModel().getValue();
    final T parameterModel = (T)model.getParameterModelModel().getValue();
    final IAction action = entry.createConnectionAction(parameterModel);
    action.execute(parentComponent);
  }
}
