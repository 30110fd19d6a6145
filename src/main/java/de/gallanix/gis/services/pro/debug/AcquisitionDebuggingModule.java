/*
 * Builds a debug menu that starts geometry acquisition for each edit geometry type, once without
 * any edit dialog and once with the default dialog. getDebugMenuItem creates the menu lazily and
 * caches it. Each item's action calls startAcquisitionWithoutDialog with the view and toolbar
 * current at click time. That method configures a new edit display mode, adds it to the toolbar,
 * attaches a listener that prints the result to standard error, and then activates the mode. In
 * the variant without a dialog, the mode removes itself once a geometry exists.
 */
package de.gallanix.gis.services.pro.debug;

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

import gis.gisterm.map.DisplayToolbar;
import gis.gisterm.map.IGisView;
import gis.services.debug.modules.AbstractDebuggingModule;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import net.gallanix.commons.swing.action.SmartAction;

public class AcquisitionDebuggingModule extends AbstractDebuggingModule {

  private JMenu menu;

  @Override
  public JMenuItem getDebugMenuItem() {
    // The menu is built on the first call only, and later calls return the same instance, so items
    // are never added twice.
    if (menu == null) {
      menu = new JMenu("Acquisition"); //$NON-NLS-1$
      menu.setIcon(getIcon(EditGeometryType.MULTI_POLYGON));
      final EditGeometryType[] allGeometryTypes = EditGeometryType.getAll();
      for (int i = 0; i < allGeometryTypes.length; i++) {
        menu.add(createMenuItem(allGeometryTypes[i], false));
      }
      // Items without a dialog come before this separator and items with the default dialog come
      // after it, both in the order that getAll returns.
      menu.addSeparator();
      for (int i = 0; i < allGeometryTypes.length; i++) {
        menu.add(createMenuItem(allGeometryTypes[i], true));
      }
    }
    return menu;
  }

  private JMenuItem createMenuItem(final EditGeometryType geometryType, final boolean defaultDialog) {
    // This text only tells the two variants apart in the label and plays no part in the logic.
    final String dialogString = defaultDialog ? "with default dialog" : "w/o dialog";
    return new JMenuItem(new SmartAction(EditGeometryTypeUi.getInstance().getLabel(geometryType) + " acquisition " + dialogString, //$NON-NLS-1$
        getIcon(geometryType)) {
      @Override
      protected void execute(Component parentComponent) {
        // Despite its name, this method serves both variants, and defaultDialog chooses the dialog
        // factory inside it.
        startAcquisitionWithoutDialog(getGisView(), getGisTerm().getDisplayToolbar(), geometryType, defaultDialog);
      }
    });
  }

  private static Icon getIcon(EditGeometryType geometryType) {
    return EditGeometryTypeUi.getInstance().getIcon(geometryType);
  }

  private void startAcquisitionWithoutDialog(IGisView gisView, DisplayToolbar toolbar, EditGeometryType geometryType,
      boolean defaultDialog) {
    final EditDisplayModeAction acquisition = new EditDisplayModeAction(gisView, toolbar);
    final EditOptions options = acquisition.getModel().getOptions();
    options.setGeometryType(geometryType);
    // This choice also decides which of the two listeners is attached below.
    options.setEditDialogFactory(defaultDialog ? new DefaultEditDialogFactory() : new NoEditDialogFactory());
    options.setSnappingActivated(false);
    options.setShowSupportingPoints(false);
    // The returned controller is kept so that the data-change listener can remove the mode later.
    final IDisplayModeController controller = toolbar.addDisplayModeAction(acquisition);
    // With a dialog, completion is reported through accept or cancel events, and the mode is not
    // removed here.
    if (defaultDialog) {
      acquisition.getModel().addEditStateListener(new IEditStateListener() {
        @Override
        public void editCanceled(EditStateEvent event) {
          System.err.println("editing canceled.");
        }

        @Override
        public void editAccepted(EditStateEvent event) {
          System.err.println("editing finished" + //$NON-NLS-1$
                " with " + event.getEditData().getEditGeometry().getAsGeometry()); //$NON-NLS-1$
        }
      });
    } else {
      // Without a dialog there is no accept step, so any data change that yields a geometry counts
      // as finished.
      acquisition.getModel().getData().addEditDataChangeListener(new IEditDataChangeListener() {
        @Override
        public void editDataChanged(EditDataChangedEvent event) {
          final EditGeometry editGeometry = event.getEditData().getEditGeometry();
          // Both null checks skip intermediate states that have no geometry yet, and only a real
          // geometry leads to removing the mode.
          if (editGeometry != null && editGeometry.getAsGeometry() != null) {
            System.err.println("editing finished" + //$NON-NLS-1$
                 " with " + editGeometry.getAsGeometry()); //$NON-NLS-1$
            controller.removeDisplayMode();
          }
        }
      });
    }
    // Activation comes last, after the options and listener are set, so the first edit event
    // already reaches the listener.
    controller.activateDisplayMode();
  }
}
