/*
 * Builds and runs the printer output wizard. The constructor seeds the shared dialog model with
 * the default print service and a resolution. It then adds the printer selection page, followed by
 * a page that the page factory creates for the map design. execute prints the current map design
 * through DesignedMapToPrinterExecutable, with data provider caching switched on only for the
 * length of that call.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.printer;

import de.gallanix.cadenza.pro.view.wizard.choice.ChoiceWizardConfiguration;
import de.gallanix.gis.gisterm.map.clone.MapModelUpdater;
import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.MapDesignerDialogPageFactory;
import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.NonFinishingDialogWizardPageAdapter;
import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.actions.IImageSelector;
import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.file.AbstractMapDesignerPageManager;
import de.gallanix.gis.gisterm.mapdesigner.pro.print.DesignedMapToPrinterExecutable;
import de.gallanix.gis.gisterm.print.printer.PrinterUtilities;
import de.gallanix.gis.mapdesigner.IMapDesign;
import de.gallanix.gis.mapdesigner.persistence.IMapDesignPersisterProvider;
import de.gallanix.lib.image.ImageResolution;

import java.awt.Component;

import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.swing.dialog.wizard.managed.DialogWizardPageAdapter;

public class MapDesignerToPrinterPageManager extends AbstractMapDesignerPageManager {

  private final MapDesignerToPrinterDialogModel model = new MapDesignerToPrinterDialogModel();
  private final ObjectModel<IMapDesign> mapDesignModel;

  public MapDesignerToPrinterPageManager(
      ChoiceWizardConfiguration wizardConfiguration,
      MapDesignerDialogPageFactory pageFactory,
      ObjectModel<IMapDesign> mapDesignModel,
      IMapDesignPersisterProvider mapDesignPersisterProvider,
      MapModelUpdater mapModelUpdater,
      IImageSelector imageHandler,
      ImageResolution[] supportedImageResolutions) {
    super(mapModelUpdater);
    this.mapDesignModel = mapDesignModel;

    // Preselects the default print service, so the printer page's combo starts with it as the
    // current choice.
    model.getPrintServiceModel().setValue(PrinterUtilities.getDefaultPrintService());
    // Takes the last entry of the supported resolutions. The array must hold at least one element,
    // because an empty array throws ArrayIndexOutOfBoundsException here.
    model
        .getImageResolutionModel()
        .setValue(supportedImageResolutions[supportedImageResolutions.length - 1]);

    // The printer page is wrapped in the non-finishing adapter, while the page created by the
    // factory below uses the plain adapter.
    addPage(
        new NonFinishingDialogWizardPageAdapter(
            new MapDesignerToPrinterDialogPage(model), wizardConfiguration));
    addPage(
        new DialogWizardPageAdapter(
            pageFactory.create(mapDesignModel, mapDesignPersisterProvider, imageHandler),
            wizardConfiguration));
  }

  @Override
  public boolean execute(Component parentComponent) {
    // The design is read when execution starts, so it reflects whatever the pages stored in the
    // map design model.
    IMapDesign mapDesign = mapDesignModel.getValue();
    try {
      mapDesign.startDataProviderCaching();
      DesignedMapToPrinterExecutable executable = new DesignedMapToPrinterExecutable(model, mapDesign);
      return executable.execute(parentComponent);
    } finally {
      // Runs in finally, so caching is stopped even when printing throws and never outlives this
      // call.
      mapDesign.stopDataProviderCaching();
    }
  }
}
