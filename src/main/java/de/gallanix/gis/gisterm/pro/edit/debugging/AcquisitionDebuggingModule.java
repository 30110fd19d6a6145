/*
 * Adds an "Acquisition" menu to the development tools, which starts the edit display mode directly
 * for any geometry type. Each geometry type gets two entries: one with no edit dialog and, after a
 * separator, one with the default dialog. Clicking an entry configures a fresh
 * EditDisplayModeAction for the selected GIS view and registers it on that view's display toolbar.
 * The entry then activates the mode and prints the result to standard error. In the no-dialog
 * mode, the display mode removes itself once a geometry exists; with the dialog, it only reports
 * accept and cancel.
 */
package de.gallanix.gis.gisterm.pro.edit.debugging;

import de.gallanix.cadenza.core.module.IModuleDescription;
import de.gallanix.cadenza.core.module.UndocumentedModuleDescription;
import de.gallanix.cadenza.pro.IProInitializationContext;
import de.gallanix.gis.gisterm.IGisTerm;
import de.gallanix.gis.gisterm.pro.mode.edit.EditDataChangedEvent;
import de.gallanix.gis.gisterm.pro.mode.edit.EditDisplayModeAction;
import de.gallanix.gis.gisterm.pro.mode.edit.EditGeometryType;
import de.gallanix.gis.gisterm.pro.mode.edit.EditOptions;
import de.gallanix.gis.gisterm.pro.mode.edit.EditStateEvent;
import de.gallanix.gis.gisterm.pro.mode.edit.IEditDataChangeListener;
import de.gallanix.gis.gisterm.pro.mode.edit.IEditStateListener;
import de.gallanix.gis.gisterm.pro.mode.edit.dialog.DefaultEditDialogFactory;
import de.gallanix.gis.gisterm.pro.mode.edit.dialog.EditGeometryTypeUi;
import de.gallanix.gis.gisterm.pro.mode.edit.dialog.NoEditDialogFactory;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.EditGeometry;
import de.gallanix.gis.gisterm.pro.toolbar.IDisplayModeController;
import de.gallanix.gisterm.pro.development.AbstractGisTermProDevelopmentModule;

import gis.gisterm.GisTerm;
import gis.gisterm.map.IDisplayToolbar;
import gis.gisterm.map.IGisView;
import gis.services.ServiceUtilities;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import net.gallanix.commons.swing.action.SmartAction;

public class AcquisitionDebuggingModule extends AbstractGisTermProDevelopmentModule {

  @Override
  protected JMenu createDebugMenu(IGisTerm gisTerm, IProInitializationContext<Object> context) {
    JMenu menu = new JMenu("Acquisition"); //$NON-NLS-1$
    menu.setIcon(getIcon(EditGeometryType.MULTI_POLYGON));

    EditGeometryType[] allGeometryTypes = EditGeometryType.values();
    for (int i = 0; i < allGeometryTypes.length; i++) {
      menu.add(createMenuItem(allGeometryTypes[i], false));
    }

    menu.addSeparator();

    for (int i = 0; i < allGeometryTypes.length; i++) {
      menu.add(createMenuItem(allGeometryTypes[i], true));
    }

    return menu;
  }

  /**
   * The label joins the geometry type's UI label with the dialog mode, and the icon matches the
   * geometry type.
   */
  private JMenuItem createMenuItem(final EditGeometryType geometryType, final boolean defaultDialog) {
    String dialogString = defaultDialog ? "with default dialog" : "w/o dialog"; //$NON-NLS-1$ //$NON-NLS-2$
    return new JMenuItem(new SmartAction(
        EditGeometryTypeUi.getInstance().getLabel(geometryType) + " acquisition " //$NON-NLS-1$
            + dialogString, getIcon(geometryType)) {
      @Override
      protected void execute(Component parentComponent) {
        // The view and toolbar are looked up on each click, not when the menu is built, so the
        // mode starts on whichever view is selected at that moment.
        startAcquisitionWithoutDialog(
            getGisView(),
            getGisTerm().getDisplayToolbar(),
            geometryType,
            defaultDialog);
      }
    });
  }

  private static Icon getIcon(EditGeometryType geometryType) {
    return EditGeometryTypeUi.getInstance().getIcon(geometryType);
  }

  /**
   * Both dialog modes go through this method; defaultDialog chooses the dialog factory and which
   * listener reports the result.
   */
  private void startAcquisitionWithoutDialog(
      IGisView gisView,
      final IDisplayToolbar toolbar,
      EditGeometryType geometryType,
      boolean defaultDialog) {
    EditDisplayModeAction acquisition = new EditDisplayModeAction(gisView, toolbar);
    // Options are changed on the action's own model before the action is added to the toolbar, so
    // the mode starts with them in effect.
    EditOptions options = acquisition.getModel().getOptions();
    options.setGeometryType(geometryType);
    if (defaultDialog) {
      options.setEditDialogFactory(new DefaultEditDialogFactory());
    }
    else {
      options.setEditDialogFactory(new NoEditDialogFactory());
    }
    // Snapping and supporting-point display are off in both modes.
    options.setSnappingActivated(false);
    options.setShowSupportingPoints(false);
    // The controller is kept final so the no-dialog listener can later remove the display mode it
    // belongs to.
    final IDisplayModeController controller = toolbar.addDisplayModeAction(acquisition);

    if (defaultDialog) {
      // With the default dialog, the mode is only observed: accept prints the finished geometry,
      // cancel prints a notice, and the mode stays on the toolbar.
      acquisition.getModel().addEditStateListener(new IEditStateListener() {

        @Override
        public void editCanceled(EditStateEvent event) {
          System.err.println("editing canceled."); //$NON-NLS-1$
        }

        @Override
        public void editAccepted(EditStateEvent event) {
          System.err.println("editing finished with " + event.getEditData().getEditGeometry() //$NON-NLS-1$
              .getAsGeometry());
        }
      });
    }
    else {
      // Without a dialog there is no accept event, so every data change is inspected instead.
      acquisition.getModel().getData().addEditDataChangeListener(new IEditDataChangeListener() {
        @Override
        public void editDataChanged(EditDataChangedEvent event) {
          EditGeometry editGeometry = event.getEditData().getEditGeometry();
          // Both the edit geometry and its converted geometry must exist; until then a change is
          // ignored. The first change that has both prints the geometry and removes the display
          // mode.
          if (editGeometry != null && editGeometry.getAsGeometry() != null) {
            System.err.println("editing finished with " + editGeometry.getAsGeometry()); //$NON-NLS-1$
            controller.removeDisplayMode();
          }
        }
      });
    }
    // Activation comes last, after the options, the toolbar registration and the listener are all
    // in place.
    controller.activateDisplayMode();
  }

  @Override
  public IModuleDescription getModuleDescription() {
    return new UndocumentedModuleDescription();
  }

  /**
   * Looked up from ServiceUtilities on every call rather than stored in a field.
   */
  public GisTerm getGisTerm() {
    return ServiceUtilities.getGisTerm();
  }

  public IGisView getGisView() {
    return getGisTerm().getSelectedGisView();
  }
}
