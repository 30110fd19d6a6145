/*
 * Wizard page manager for raster image export of a designed map, in the format named by an
 * IImageFileDialogConfiguration. The constructor seeds the resolution with the passed default and
 * lets the configuration build the file and resolution page. It adds that page in the
 * non-finishing adapter before the map design page. On finish the base class updates the map
 * model; execute then hands the current design, the model, the configuration's format and the file
 * open strategy to the image executable.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.file;

import de.gallanix.cadenza.pro.fileopen.IFileOpenStrategy;
import de.gallanix.cadenza.pro.view.wizard.choice.ChoiceWizardConfiguration;
import de.gallanix.cadenza.report.part.IReportPart;
import de.gallanix.gis.gisterm.map.clone.MapModelUpdater;
import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.MapDesignerDialogPageFactory;
import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.NonFinishingDialogWizardPageAdapter;
import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.actions.IImageSelector;
import de.gallanix.gis.gisterm.mapdesigner.pro.print.AbstractMapFilePrintingExecutable;
import de.gallanix.gis.gisterm.mapdesigner.pro.print.DesignedMapAsImageExecutable;
import de.gallanix.gis.mapdesigner.IMapDesign;
import de.gallanix.gis.mapdesigner.persistence.IMapDesignPersisterProvider;
import de.gallanix.lib.image.ImageResolution;

import java.awt.Component;

import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.swing.dialog.userdialog.IDialogPage;
import net.gallanix.commons.swing.dialog.wizard.managed.DialogWizardPageAdapter;

public class MapDesignerImagePageManager extends AbstractMapDesignerPageManager {

  private final ObjectModel<IMapDesign> mapDesignModel;
  private final MapDesignerImageFileDialogModel model;
  private final IImageFileDialogConfiguration dialogConfiguration;
  private final IFileOpenStrategy fileOpenStrategy;

  public MapDesignerImagePageManager(
      ChoiceWizardConfiguration wizardConfiguration,
      MapDesignerDialogPageFactory factory,
      ObjectModel<IMapDesign> mapDesignModel,
      IMapDesignPersisterProvider mapDesignPersisterProvider,
      IImageFileDialogConfiguration dialogConfiguration,
      MapModelUpdater mapModelUpdater,
      IImageSelector imageSelector,
      IFileOpenStrategy fileOpenStrategy,
      ImageResolution defaultResolution) {
    super(mapModelUpdater);
    this.mapDesignModel = mapDesignModel;
    this.dialogConfiguration = dialogConfiguration;
    this.fileOpenStrategy = fileOpenStrategy;
    model = new MapDesignerImageFileDialogModel();
    // Unlike the PDF manager, the default is passed in instead of being taken from a resolution
    // array; a null default is stored as given.
    model.getImageResolutionModel().setValue(defaultResolution);
    // The configuration builds the page; with the abstract base class it is a file and resolution
    // page whose save filter matches the format.
    IDialogPage mapDesignerFileAndResolutionPage =
        dialogConfiguration.createImageFileDialogPage(model);
    addPage(
        new NonFinishingDialogWizardPageAdapter(
            mapDesignerFileAndResolutionPage, wizardConfiguration));
    addPage(
        new DialogWizardPageAdapter(
            factory.create(mapDesignModel, mapDesignPersisterProvider, imageSelector),
            wizardConfiguration));
  }

  @Override
  public boolean execute(Component parentComponent) {
    // The design is read at finish time; the cast throws ClassCastException if the current design
    // does not implement IReportPart.
    AbstractMapFilePrintingExecutable executable =
        new DesignedMapAsImageExecutable(
            (IReportPart) mapDesignModel.getValue(),
            model,
            dialogConfiguration.getFormat(),
            fileOpenStrategy);
    return executable.execute(parentComponent);
  }
}
