/*
 * Wizard page manager for PDF export of a designed map. The constructor creates a model holding
 * the target file and resolution and preselects the context's first resolution. It then adds a
 * file and resolution page in the non-finishing adapter, followed by the map design page. On
 * finish, after the base class has updated the map model, execute casts the current design to
 * IReportPart. It hands that design, the model and the file open strategy to the PDF executable
 * and returns the executable's result.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.file;

import de.gallanix.cadenza.pro.fileopen.IFileOpenStrategy;
import de.gallanix.cadenza.pro.view.wizard.choice.ChoiceWizardConfiguration;
import de.gallanix.cadenza.report.part.IReportPart;
import de.gallanix.gis.gisterm.map.clone.MapModelUpdater;
import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.MapDesignerDialogPageFactory;
import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.NonFinishingDialogWizardPageAdapter;
import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.actions.IImageSelector;
import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.context.IMapDesignerDialogContext;
import de.gallanix.gis.gisterm.mapdesigner.pro.print.DesignedMapPdfExecutable;
import de.gallanix.gis.mapdesigner.IMapDesign;
import de.gallanix.gis.mapdesigner.persistence.IMapDesignPersisterProvider;
import de.gallanix.lib.gui.filechooser.ISaveFileSelectionPanelConfiguration;

import java.awt.Component;

import net.gallanix.commons.core.io.FileModel;
import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.swing.dialog.wizard.managed.DialogWizardPageAdapter;

public class MapDesignerAsPdfPageManager extends AbstractMapDesignerPageManager {

  private final ObjectModel<IMapDesign> mapDesignModel;
  private final MapDesignerImageFileDialogModel model;
  private final IFileOpenStrategy fileOpenStrategy;

  public MapDesignerAsPdfPageManager(
      ChoiceWizardConfiguration wizardConfiguration,
      MapDesignerDialogPageFactory factory,
      ObjectModel<IMapDesign> mapDesignModel,
      IMapDesignPersisterProvider mapDesignPersisterProvider,
      MapModelUpdater mapModelUpdater,
      IImageSelector imageSelector,
      final IMapDesignerDialogContext dialogContext,
      final IFileOpenStrategy fileOpenStrategy) {
    super(mapModelUpdater);
    this.mapDesignModel = mapDesignModel;
    this.fileOpenStrategy = fileOpenStrategy;
    model = new MapDesignerImageFileDialogModel();
    // Index 0 of the context's resolutions is the default; an empty array throws
    // ArrayIndexOutOfBoundsException here.
    model.getImageResolutionModel().setValue(dialogContext.getImageResolutions()[0]);
    FileModel fileModel = model.getFileModel();
    // The PDF save configuration wraps the same FileModel that the page seeds and the executable
    // later receives through the model.
    ISaveFileSelectionPanelConfiguration configuration =
        new PdfSaveFileSelectionPanelConfiguration(fileModel);
    MapDesignerFileAndResolutionDialogPage dialogPage =
        new MapDesignerFileAndResolutionDialogPage(
            model, "Konfiguration für PDF-Ausgabe", configuration, dialogContext);
    addPage(new NonFinishingDialogWizardPageAdapter(dialogPage, wizardConfiguration));
    addPage(
        new DialogWizardPageAdapter(
            factory.create(mapDesignModel, mapDesignPersisterProvider, imageSelector),
            wizardConfiguration));
  }

  @Override
  protected boolean execute(Component parentComponent) {
    // The design is read at finish time; the cast throws ClassCastException if the object in the
    // model does not implement IReportPart.
    DesignedMapPdfExecutable executable =
        new DesignedMapPdfExecutable(
            (IReportPart) mapDesignModel.getValue(), model, fileOpenStrategy);
    return executable.execute(parentComponent);
  }
}
