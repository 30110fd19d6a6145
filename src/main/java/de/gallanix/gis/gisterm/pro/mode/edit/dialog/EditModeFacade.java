/*
 * Adds the edit display mode action to a display toolbar and activates the resulting mode. If the
 * given window is not showing yet, activation is deferred until that window opens. The first
 * constructor builds the action from view, toolbar and options. activate returns the action's
 * model so the caller can follow the edit.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.dialog;

import de.gallanix.gis.gisterm.pro.mode.edit.EditDisplayModeAction;
import de.gallanix.gis.gisterm.pro.mode.edit.EditOptions;
import de.gallanix.gis.gisterm.pro.mode.edit.model.EditModeModel;
import de.gallanix.gis.gisterm.pro.toolbar.IDisplayModeController;

import gis.gisterm.map.DisplayToolbar;
import gis.gisterm.map.IGisView;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import net.gallanix.commons.core.util.Ensure;

public class EditModeFacade {

  private final DisplayToolbar displayToolbar;
  private final EditDisplayModeAction action;

  public EditModeFacade(
      IGisView gisView,
      DisplayToolbar displayToolbar,
      EditOptions options) {
    this(displayToolbar, new EditDisplayModeAction(gisView, displayToolbar, options));
  }

  public EditModeFacade(
      DisplayToolbar displayToolbar,
      EditDisplayModeAction action) {
    Ensure.ensureArgumentNotNull(displayToolbar);
    this.displayToolbar = displayToolbar;
    this.action = action;
  }

  public EditModeModel activate(final Window window) {
    EditModeModel model = action.getModel();
    // The action is added to the toolbar on every call to activate; the returned controller is
    // what switches the mode on.
    final IDisplayModeController displayModeController = displayToolbar.addDisplayModeAction(action);
    if (window.isShowing()) {
      displayModeController.activateDisplayMode();
    }
    else {
      // A hidden window gets a one-shot listener that activates the mode on windowOpened and then
      // removes itself; if the window never opens, the mode is never activated.
      WindowAdapter windowListener = new WindowAdapter() {

        @Override
        public void windowOpened(WindowEvent e) {
          displayModeController.activateDisplayMode();
          window.removeWindowListener(this);
        }
      };
      window.addWindowListener(windowListener);
    }
    return model;
  }

}
