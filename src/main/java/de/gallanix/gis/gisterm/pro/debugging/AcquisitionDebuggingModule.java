/*
 * Adds a development menu that starts an interactive geometry acquisition on the selected map view
 * for each edit geometry type. Each type appears twice: once without a dialog and once with the
 * default edit dialog. A chosen item builds an edit display mode, configures its options, and
 * registers it on the toolbar. It then attaches a listener that prints the result to standard
 * error, and finally activates the mode.
 */
package de.gallanix.gis.gisterm.pro.debugging;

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

/**
 * Development module offering a menu to start a geometry acquisition for each geometry type, with or
 * without the default edit dialog.
 */
public class AcquisitionDebuggingModule extends AbstractGisTermProDevelopmentModule {

  /** For the boolean the argument is defaultDialog true or false */
  @Override
  protected JMenu createDebugMenu(IGisTerm gisTerm, IProInitializationContext<Object> context) {
    JMenu menu = new JMenu("Acquisition");
    // The menu icon reuses the multi-polygon geometry type icon.
    menu.setIcon(getIcon(EditGeometryType.MULTI_POLYGON));
    EditGeometryType[] allGeometryTypes = EditGeometryType.values();
    for (int i = 0; i < allGeometryTypes.length; i++) {
      // The first block holds the no-dialog items, and a separator divides it from the
      // default-dialog block.
      menu.add(createMenuItem(allGeometryTypes[i], false));
    }
    menu.addSeparator();
    for (int i = 0; i < allGeometryTypes.length; i++) {
      menu.add(createMenuItem(allGeometryTypes[i], true));
    }
    return menu;
  }

  private JMenuItem createMenuItem(final EditGeometryType geometryType, final boolean defaultDialog) {
    String dialogString = defaultDialog ? "with default dialog" : "w/o dialog";
    // Labels read "<type label> acquisition with default dialog" or "<type label> acquisition w/o
    // dialog".
    return new JMenuItem(new SmartAction(EditGeometryTypeUi.getInstance().getLabel(geometryType) + " acquisition "
        + dialogString,
        getIcon(geometryType)) {
      protected void execute(Component parentComponent) {
        // The view and the toolbar are looked up when the item is clicked, so the acquisition runs
        // on whichever view is selected at that moment.
        startAcquisitionWithoutDialog(getGisView(), getGisTerm().getDisplayToolbar(), geometryType, defaultDialog);
      }
    });
  }

  private static Icon getIcon(EditGeometryType geometryType) {
    return EditGeometryTypeUi.getInstance().getIcon(geometryType);
  }

  /**
   * The defaultDialog flag decides both which dialog factory is used and how completion is
   * detected.
   */
  private void startAcquisitionWithoutDialog(
      IGisView gisView,
      IDisplayToolbar toolbar,
      EditGeometryType geometryType,
      boolean defaultDialog) {
    EditDisplayModeAction acquisition = new EditDisplayModeAction(gisView, toolbar);
    EditOptions options = acquisition.getModel().getOptions();
    options.setGeometryType(geometryType);
    if (defaultDialog) {
      options.setEditDialogFactory(new DefaultEditDialogFactory());
    }
    else {
      options.setEditDialogFactory(new NoEditDialogFactory());
    }
    // Snapping and supporting points are turned off, so the acquisition runs with plain input.
    options.setSnappingActivated(false);
    options.setShowSupportingPoints(false);
    // The options are set before the mode is added to the toolbar. The returned controller is
    // captured as final so the listener can remove the mode later.
    final IDisplayModeController controller = toolbar.addDisplayModeAction(acquisition);
    if (defaultDialog) {
      // With the default dialog, completion is signalled through accept and cancel events.
      acquisition.getModel().addEditStateListener(new IEditStateListener() {
        @Override
        public void editCanceled(EditStateEvent event) {
          System.err.println("editing canceled.");
        }

        @Override
        public void editAccepted(EditStateEvent event) {
          System.err.println("editing finished with " + event.getEditData().getEditGeometry().getAsGeometry());
        }
      });
    }
    else {
      // Without a dialog, no accept event fires. Completion is taken to be the first data change
      // whose edit geometry converts to a non-null geometry; that geometry is printed and the
      // display mode is removed.
      acquisition.getModel().getData().addEditDataChangeListener(new IEditDataChangeListener() {
        @Override
        public void editDataChanged(EditDataChangedEvent event) {
          EditGeometry editGeometry = event.getEditData().getEditGeometry();
          if (editGeometry != null && editGeometry.getAsGeometry() != null) {
            System.err.println("editing finished with " + editGeometry.getAsGeometry());
            controller.removeDisplayMode();
          }
        }
      });
    }
    // Activation comes last, so the listeners are in place before any input arrives.
    controller.activateDisplayMode();
  }

  public IModuleDescription getModuleDescription() {
    return new UndocumentedModuleDescription();
  }

  public GisTerm getGisTerm() {
    // Resolved through the service lookup on every call rather than stored in a field.
    return ServiceUtilities.getGisTerm();
  }

  public IGisView getGisView() {
    return getGisTerm().getSelectedGisView();
  }

}
