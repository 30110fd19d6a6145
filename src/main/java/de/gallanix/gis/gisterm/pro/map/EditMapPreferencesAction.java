/*
 * Opens a dialog for editing the display properties of a map view and writes the changes back only
 * if the user confirms. The view is requested from the provider when the action runs, so one
 * action type can serve a fixed view or the currently selected one. The properties are first
 * copied into a separate dialog model, so cancelling leaves the view untouched.
 */
package de.gallanix.gis.gisterm.pro.map;

import de.gallanix.gis.gisterm.map.IMapViewProperties;
import de.gallanix.gis.gisterm.pro.map.dialog.MapViewPropertiesDialogModel;
import de.gallanix.gis.gisterm.pro.map.dialog.MapViewPropertiesDialogPage;

import gis.gisterm.map.IGisView;

import java.awt.Component;

import javax.swing.Icon;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.dialog.userdialog.UserDialog;

public class EditMapPreferencesAction extends SmartAction {

  private final IGisViewProvider provider;

  public EditMapPreferencesAction(IGisViewProvider provider) {
    Ensure.ensureArgumentNotNull(provider);
    this.provider = provider;
  }

  public EditMapPreferencesAction(IGisViewProvider provider, String name) {
    super(name);
    Ensure.ensureArgumentNotNull(provider);
    this.provider = provider;
  }

  public EditMapPreferencesAction(IGisViewProvider provider, String name, Icon icon) {
    super(name, icon);
    Ensure.ensureArgumentNotNull(provider);
    this.provider = provider;
  }

  /**
   * Enables the action only while the provider returns a view.
   */
  private void updateEnabled() {
    setEnabled(provider.getGisView() != null);
  }

  @Override
  protected void execute(Component parentComponent) {
    IGisView gisView = provider.getGisView();
    // With no view there is nothing to edit, so the action returns without showing a dialog.
    if (gisView == null) {
      return;
    }
    IMapViewProperties viewProperties = gisView.getMapModel().getViewProperties();
    MapViewPropertiesDialogModel dialogModel = new MapViewPropertiesDialogModel();
    // Loads the current values into the model, so the dialog opens showing the view's present
    // state.
    dialogModel.adjustTo(viewProperties);
    UserDialog userDialog = new UserDialog(
        parentComponent,
        new MapViewPropertiesDialogPage(dialogModel));
    userDialog.show();
    if (userDialog.isCanceled()) {
      return;
    }
    // Reached only after confirmation; copies the edited values into the live view properties.
    dialogModel.commitTo(viewProperties);
  }
}
