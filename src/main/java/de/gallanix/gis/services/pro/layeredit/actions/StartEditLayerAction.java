/*
 * A menu action that asks for layer-edit options in a dialog and, unless the dialog is canceled,
 * starts layer editing through the controller. If the current view's toolbar already has an
 * acquisition tool attached, it shows an information message and does nothing else. The dialog
 * page is built from a scale provider for the map model, the theme names and the development-mode
 * flag.
 */
package de.gallanix.gis.services.pro.layeredit.actions;

import de.gallanix.cadenza.core.environment.DefaultEnvironment;
import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.pro.map.IGisViewProvider;
import de.gallanix.gis.services.pro.layeredit.LayerEditController;
import de.gallanix.gis.services.pro.layeredit.dialog.EditLayerOptions;
import de.gallanix.gis.services.pro.layeredit.dialog.EditLayerOptionsPage;
import de.gallanix.gisterm.pro.scale.MapModelScaleProvider;
import de.gallanix.gisterm.pro.toolbar.IDisplayToolbarProvider;
import de.gallanix.lib.gui.IMenuConstants;

import gis.gisterm.map.model.MapModelUtilities;

import java.awt.Component;

import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.dialog.userdialog.UserDialog;

public class StartEditLayerAction extends SmartAction {
  private final LayerEditController layerEditController;
  private final IDisplayToolbarProvider toolbarProvider;
  private final IGisViewProvider gisViewProvider;

  public StartEditLayerAction(LayerEditController layerEditController, IGisViewProvider gisViewProvider,
      IDisplayToolbarProvider toolbarProvider) {
    // The German label reads roughly as capture new theme.
    super("Neues Thema erfassen...", IMenuConstants.EMPTY_ICON);
    Ensure.ensureArgumentNotNull(layerEditController);
    Ensure.ensureArgumentNotNull(gisViewProvider);
    Ensure.ensureArgumentNotNull(toolbarProvider);
    this.layerEditController = layerEditController;
    this.gisViewProvider = gisViewProvider;
    this.toolbarProvider = toolbarProvider;
  }

  @Override
  protected void execute(Component parentComponent) {
    // The view is looked up on each click, so the check applies to whichever view is current at
    // that moment.
    if (toolbarProvider.getToolbar(gisViewProvider.getGisView()).getModel().isAcquisitionToolAttached()) {
      // The message says that an acquisition tool is already active and must be ended first.
      SwingMessageIndicator.showMessage(parentComponent, new Message(
          "Es ist bereits ein Erfasswerkzeug aktiv. Beenden Sie zun\u00e4chst die aktive Erfassung.", //$NON-NLS-1$
          MessageType.INFORMATION));
      return;
    }
    // This flag is only passed on to the options page.
    final boolean isDevelopmentMode = DefaultEnvironment.inDevelopmentMode();
    final IMapModel mapModel = gisViewProvider.getGisView().getMapModel();
    final MapModelScaleProvider scaleProvider = new MapModelScaleProvider(mapModel);
    final String[] themeNames = MapModelUtilities.getThemeNames(mapModel.getThemeModel());
    final EditLayerOptionsPage page = new EditLayerOptionsPage(scaleProvider, isDevelopmentMode, themeNames);
    final UserDialog userDialog = new UserDialog(parentComponent, page);
    userDialog.show();
    // A cancel leaves the controller untouched, so no editing starts and the action states stay as
    // they are.
    if (userDialog.isCanceled()) {
      return;
    }
    final EditLayerOptions options = page.getEditLayerOptions();
    // The controller enables stop, disables start and then activates the modality with these
    // options.
    layerEditController.activateLayerEditing(options);
  }
}
