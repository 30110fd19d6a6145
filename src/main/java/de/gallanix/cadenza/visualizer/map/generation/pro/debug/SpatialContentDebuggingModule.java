/*
 * Adds a debug submenu with two entries. Each entry builds a sample table and runs the spatial
 * visualization wizard over it. When the wizard finishes, the module prints the resulting template
 * as XML to standard output and converts the model into map layers on a background thread. Both
 * entries share showWizard, and the menu built in the constructor also serves as the parent
 * component of the wizard dialog.
 */
package de.gallanix.cadenza.visualizer.map.generation.pro.debug;

import de.gallanix.cadenza.core.result.ITableResult;
import de.gallanix.cadenza.visualizer.map.generation.pro.wizard.SpatialVisualizationWizardConfiguration;
import de.gallanix.cadenza.visualizer.spatial.generation.converter.SpatialVisualizationModelConverter;
import de.gallanix.cadenza.visualizer.spatial.generation.debug.DemoSpatialConversionContext;
import de.gallanix.cadenza.visualizer.spatial.generation.model.SpatialVisualizationModel;
import de.gallanix.cadenza.visualizer.spatial.generation.model.SpatialVisualizationTemplate;
import de.gallanix.cadenza.visualizer.spatial.generation.model.xml.SpatialVisualizationTemplatePersister;

import gis.gisterm.GIStermModule;
import gis.services.BusyUtilities;
import gis.services.debug.DebugSpatialContentDataProvider;
import gis.services.debug.modules.AbstractDebuggingModule;
import gis.spatialadapter.factory.SpatialConversionException;

import java.awt.event.ActionEvent;
import java.io.StringWriter;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import net.gallanix.commons.core.exception.CentralExceptionHandling;
import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.swing.dialog.wizard.WizardDialog;

/**
 * Debug module whose only menu item is a submenu; the menu is created in the constructor, so
 * getDebugMenuItem returns it from the start.
 */
public class SpatialContentDebuggingModule extends AbstractDebuggingModule {

  private JMenu menu;

  public SpatialContentDebuggingModule() {
    buildMenu();
  }

  @Override
  public JMenuItem getDebugMenuItem() {
    return menu;
  }

  private void buildMenu() {
    menu = new JMenu("Graphical Content");
    menu.add(createPointWizardAction());
    menu.add(createRipsAreaWizardAction());
  }

  private Action createPointWizardAction() {
    return new AbstractAction("Wizard: Pointlayer from random KeyTableModel") {
      @Override
      public void actionPerformed(ActionEvent e) {
        showWizard(createPointTableModel());
      }
    };
  }

  private Action createRipsAreaWizardAction() {
    return new AbstractAction("Wizard: RipsArea") {
      @Override
      public void actionPerformed(ActionEvent e) {
        showWizard(createRipsAreaTableModel());
      }
    };
  }

  /**
   * Wraps the table in a model with a demo conversion context; the same model object is edited by
   * the wizard and afterwards read for the dump and the conversion, so nothing is copied out of
   * the dialog.
   */
  private void showWizard(final ITableResult table) {
    final SpatialVisualizationModel data =
      new SpatialVisualizationModel(table, new DemoSpatialConversionContext());
    SpatialVisualizationWizardConfiguration wizard = new SpatialVisualizationWizardConfiguration(
        data);
    WizardDialog dialog = new WizardDialog(menu, wizard);

    dialog.show();
    // On cancel only an information message is shown; the template is neither printed nor
    // converted.
    if (dialog.isCanceled()) {
      GIStermModule.getMessageIndicator().showMessage(
          new Message("Aufbereitung abgebrochen.", MessageType.INFORMATION));
    }
    else {
      // The dump runs first and catches its own errors, so a template that cannot be written as
      // XML is still converted.
      dumpTemplate(data.getTemplate());
      convertToGis(data);
    }
  }

  private void dumpTemplate(final SpatialVisualizationTemplate data) {
    try {
      StringWriter writer = new StringWriter();
      // Serializes into memory so the XML is printed in one piece; any exception while writing
      // becomes a user message instead of being thrown.
      new SpatialVisualizationTemplatePersister("defaultCategory").write(data, writer);
      System.out.println(writer.getBuffer());
    }
    catch (Exception e) {
      GIStermModule.getMessageIndicator().showMessage(
          new Message("Fehler beim Ausgeben des Template als XML.", e));
    }
  }

  private void convertToGis(final SpatialVisualizationModel data) {
    // Conversion runs on its own thread in a named group, so the menu action returns without
    // waiting for it.
    new Thread(CentralExceptionHandling.createThreadGroup("SpatialConversion"), new Runnable() {
      @Override
      public void run() {
        // The busy animation is switched off in finally, so it stops whether the conversion
        // succeeds or fails; only SpatialConversionException is turned into a user message here.
        BusyUtilities.setBusyAnimation(true);
        try {
          final SpatialVisualizationModelConverter converter =
            new SpatialVisualizationModelConverter(data);
          converter.convert();
        }
        catch (SpatialConversionException e) {
          GIStermModule.getMessageIndicator().showMessage(
              new Message("Fehler beim Konvertieren.", e));
        }
        finally {
          BusyUtilities.setBusyAnimation(false);
        }
      }
    }).start();
  }

  private ITableResult createPointTableModel() {
    return DebugSpatialContentDataProvider.createPointLayerTableResult(100, true);
  }

  private ITableResult createRipsAreaTableModel() {
    return DebugSpatialContentDataProvider.createRipsAreaTableResult();
  }
}
