/*
 * Handles one kind of theme in the new-theme wizard. At construction it builds a suggested theme
 * name from the current theme names, obtains the strategy's wizard flow, and adds that flow's
 * page. On finish, it runs the flow's layer creation under a progress dialog, wraps the layer in a
 * new theme, adds it to the map and selects it. A MessageException from creation is shown to the
 * user and finish reports false, while other failures are rethrown unchecked.
 */
package de.gallanix.gis.gisterm.pro.edit.create;

import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.cadenza.pro.view.wizard.choice.ChoiceWizardConfiguration;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.theme.LayerTheme;
import de.gallanix.gis.gisterm.pro.EditProMessages;
import de.gallanix.lib.basics.StringUtilities;

import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.map.model.MapModelUtilities;

import java.awt.Component;
import java.lang.reflect.InvocationTargetException;

import net.gallanix.commons.core.exception.MessageException;
import net.gallanix.commons.core.progress.INonInterruptableRunnableWithProgress;
import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.dialog.progress.ProgressMonitorDialog;
import net.gallanix.commons.swing.dialog.userdialog.IDialogPage;
import net.gallanix.commons.swing.dialog.wizard.managed.DefaultWizardPageManager;
import net.gallanix.commons.swing.dialog.wizard.managed.DialogWizardPageAdapter;
import net.gallanix.commons.swing.dialog.wizard.managed.IFinishingWizardPageManager;

public class CreateNewThemePageManager extends DefaultWizardPageManager implements
    IFinishingWizardPageManager {

  private final ICreateThemeWizardFlow wizardFlow;
  private final IMapModel mapModel;

  /**
   * The wizard argument is not checked; it is only used to adapt the flow's page. The map model
   * must be read first, because the name suggestion needs its theme names.
   */
  public CreateNewThemePageManager(ChoiceWizardConfiguration wizard,
      ICreateThemeContext context, ICreateNewThemeStrategy strategy) {
    Ensure.ensureArgumentNotNull(context);
    Ensure.ensureArgumentNotNull(strategy);
    mapModel = context.getMapModel();
    String[] themeNames = MapModelUtilities.getThemeNames(mapModel.getThemeModel());
    // Built from the names of all themes currently in the map and a base name message, then handed
    // to the strategy as the flow's starting name.
    String suggestedThemeName = StringUtilities.createUniqueString(themeNames,
                                                                   EditProMessages.CreateNewThemePageManager_NewThemeName);
    this.wizardFlow = strategy.createWizardFlow(suggestedThemeName, context);
    IDialogPage page = this.wizardFlow.getPage();
    addPage(new DialogWizardPageAdapter(page, wizard));
  }

  @Override
  public boolean performFinish(Component parentComponent) {
    ProgressMonitorDialog progressDialog =
        new ProgressMonitorDialog(parentComponent,
                                  EditProMessages.CreateNewThemePageManager_NewThemeProgressMessage);
    try {
      progressDialog.run(new INonInterruptableRunnableWithProgress() {
        @Override
        public void run(IProgressMonitor monitor) throws InvocationTargetException {
          monitor.beginTaskWithUnknownTotalWork(EditProMessages.CreateNewThemePageManager_NewThemeTaskMessage);
          GenericLayer layer;
          // run may throw only InvocationTargetException, so a MessageException is wrapped here
          // and unwrapped in the catch of performFinish.
          try {
            layer = wizardFlow.performCreateLayer(monitor);
          } catch (MessageException e) {
            throw new InvocationTargetException(e);
          }
          // Added before it is selected, so the selection refers to a theme already in the theme
          // model.
          LayerTheme theme = new LayerTheme(layer);
          mapModel.getThemeModel().addTheme(theme);
          mapModel.getSelectionModel().setSelectedTheme(theme);
        }
      });
    } catch (InvocationTargetException e) {
      // The user sees the exception's message, and false tells the caller the finish did not
      // complete.
      if (e.getCause() instanceof MessageException) {
        MessageException messageException = (MessageException) e.getCause();
        SwingMessageIndicator.showMessage(parentComponent, messageException.getMessageObject());
        return false;
      } else {
        // Any other cause is rethrown as an unchecked exception instead of being shown to the
        // user.
        throw new RuntimeException(e);
      }
    }
    return true;
  }

}
