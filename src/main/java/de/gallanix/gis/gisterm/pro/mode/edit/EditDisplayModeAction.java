/*
 * Wraps an EditDisplayMode as a toolbar action. Each constructor hands its inputs on to the last
 * one, which passes the mode to the superclass and keeps a typed reference to it. When no options
 * are given, default edit options are built from the map model's theme model, with snapping and
 * supporting points switched off. The action's label and icon follow the edit geometry type set in
 * the mode's options. Before the controller is created, the options are restored from the toolbar
 * model.
 */
package de.gallanix.gis.gisterm.pro.mode.edit;

import de.gallanix.gis.gisterm.gfx.display.IMapDisplayContext;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.pro.map.layermanagement.IMapRasterDisplay;
import de.gallanix.gis.gisterm.pro.mode.DisplayModeActionObject;
import de.gallanix.gis.gisterm.pro.mode.DisplayModeButtonRemover;
import de.gallanix.gis.gisterm.pro.mode.edit.dialog.EditGeometryTypeUi;
import de.gallanix.gis.gisterm.pro.mode.edit.model.EditModeModel;
import de.gallanix.gis.gisterm.pro.mode.edit.snapping.MapModelSnapLayerSelection;
import de.gallanix.gis.gisterm.pro.toolbar.DisplayModeButton;
import de.gallanix.gis.gisterm.pro.toolbar.IDisplayModeController;

import gis.gisterm.GisTerm;
import gis.gisterm.GisTermEnvironment;
import gis.gisterm.map.DisplayToolbar;
import gis.gisterm.map.IDisplayToolbar;
import gis.gisterm.map.IGisView;

import java.text.MessageFormat;

import javax.swing.Icon;

import net.gallanix.commons.swing.action.ActionConfiguration;
import net.gallanix.commons.swing.action.IActionConfiguration;

public class EditDisplayModeAction extends DisplayModeActionObject {

  /**
   * Same object the superclass holds as its display mode, cast once so that edit-specific calls
   * need no cast at each use.
   */
  private final EditDisplayMode editDisplayMode;

  public EditDisplayModeAction(
      IGisView gisView,
      IDisplayToolbar displayToolbar) {
    this(gisView, displayToolbar, createDefaultEditOptions(gisView.getMapModel()));
  }

  public EditDisplayModeAction(
      IGisView gisView,
      IDisplayToolbar displayToolbar,
      EditOptions options) {
    this(gisView.getDisplay(), displayToolbar, options);
  }

  public EditDisplayModeAction(
      IMapRasterDisplay display,
      IDisplayToolbar displayToolbar,
      EditOptions options) {
    // The action key is null here; the superclass receives it unchanged from the last constructor.
    this(new EditDisplayMode(display, displayToolbar, options), null);
  }

  public EditDisplayModeAction(IMapDisplayContext displayContext) {
    this(displayContext.getDisplay(), displayContext.getDisplayToolbar(), createDefaultEditOptions(displayContext
        .getDisplay().getMapModel()));
  }

  public EditDisplayModeAction(EditDisplayMode displayMode, String actionKey) {
    super(displayMode, actionKey, null);
    // Read back from the superclass rather than taken from the parameter. The cast holds as long
    // as getDisplayMode returns the EditDisplayMode passed to super.
    editDisplayMode = (EditDisplayMode) getDisplayMode();
  }

  /**
   * Plain EditOptions start with snapping and supporting points on; these defaults turn both off.
   * Snap layers come from the map model's themes instead of a single snap layer selection.
   */
  private static EditOptions createDefaultEditOptions(IMapModel mapModel) {
    final MapModelSnapLayerSelection strategy = new MapModelSnapLayerSelection(mapModel.getThemeModel());
    EditOptions editOptions = new EditOptions(strategy);
    // Goes through the setter rather than a field, so the snap layer selection also learns that
    // supporting points are hidden.
    editOptions.setShowSupportingPoints(false);
    editOptions.setSnappingActivated(false);
    return editOptions;
  }

  public void addEditStateListener(IEditStateListener listener) {
    editDisplayMode.addEditStateListener(listener);
  }

  public void removeEditStateListener(IEditStateListener listener) {
    editDisplayMode.removeEditStateListener(listener);
  }

  public EditDisplayMode getEditDisplayMode() {
    return editDisplayMode;
  }

  @Override
  public IActionConfiguration getActionConfiguration() {
    // Icon and label are looked up on every call from the current geometry type, so a type changed
    // in the options shows up the next time the configuration is requested. In MessageFormat a
    // doubled single quote prints one quote, so a label X yields Erfassungswerkzeug 'X'.
    final Icon icon = EditGeometryTypeUi.getInstance().getIcon(getGeometryType());
    final String name = MessageFormat.format("Erfassungswerkzeug ''{0}''", EditGeometryTypeUi.getInstance()
        .getLabel(getGeometryType()));
    return new ActionConfiguration(name, icon);
  }

  private EditGeometryType getGeometryType() {
    return editDisplayMode.getModel().getOptions().getEditGeometryType();
  }

  public EditModeModel getModel() {
    return editDisplayMode.getModel();
  }

  @Override
  public IDisplayModeController createDisplayModeController(DisplayToolbar toolbar, final DisplayModeButton button) {
    // Options are restored before the controller exists, so the dialog it creates on first
    // activation sees the restored values. The controller writes them back in removeDisplayMode.
    editDisplayMode.getModel().getOptions().applyMemento(toolbar.getModel());
    DisplayModeButtonRemover remover = new DisplayModeButtonRemover(toolbar);
    GisTermEnvironment environment = GisTerm.getGisTermEnvironment();
    return new EditDisplayModeController(this, toolbar, remover, environment, button);
  }
}
