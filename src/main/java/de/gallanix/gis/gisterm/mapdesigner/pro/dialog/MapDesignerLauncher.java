/*
 * Runs the map output wizard. launch wraps the design in an ObjectModel, builds a choice wizard
 * offering only the output formats enabled in the dialog context, shows it, and afterwards sets
 * the design's map model to null. Every choice gets a page manager that shares the single dialog
 * page factory, the design model, persister provider, map model updater and image selector. The
 * image formats also get the file open strategy and the first configured image resolution. Printer
 * and clipboard get the whole resolution array, and PDF gets the dialog context. Cancelling the
 * wizard is handed to a MapDesignerCancelPerformer bound to the same updater.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog;

import de.gallanix.cadenza.pro.fileopen.IFileOpenStrategy;
import de.gallanix.cadenza.pro.view.wizard.choice.ChoiceWizardConfiguration;
import de.gallanix.cadenza.pro.view.wizard.choice.ChoiceWizardMessageTexts;
import de.gallanix.cadenza.pro.view.wizard.choice.WizardChoice;
import de.gallanix.gis.gisterm.map.clone.MapModelUpdater;
import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.actions.IImageSelector;
import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.clipboard.MapDesignerToClipboardPageManager;
import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.context.IMapDesignerDialogContext;
import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.file.GifDialogConfiguration;
import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.file.JpegDialogConfiguration;
import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.file.MapDesignerAsPdfPageManager;
import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.file.MapDesignerImagePageManager;
import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.file.PngDialogConfiguration;
import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.printer.MapDesignerToPrinterPageManager;
import de.gallanix.gis.gisterm.mapdesigner.pro.module.IMapDesignerLauncher;
import de.gallanix.gis.gisterm.mapdesigner.pro.module.IMapDesignerPrintFormats;
import de.gallanix.gis.gisterm.mapdesigner.pro.module.configuration.IMapDesignerSettingsConfiguration;
import de.gallanix.gis.mapdesigner.IMapDesign;
import de.gallanix.gis.mapdesigner.file.IFileTypeProvider;
import de.gallanix.gis.mapdesigner.persistence.IMapDesignPersisterProvider;
import de.gallanix.gisterm.pro.GisTermProIconResources;
import de.gallanix.lib.gui.resources.BasicActionIconResources;

import java.awt.Component;

import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.dialog.wizard.IWizardConfiguration;
import net.gallanix.commons.swing.dialog.wizard.WizardDialog;
import net.gallanix.commons.swing.icon.CommonIcons;

public final class MapDesignerLauncher implements IMapDesignerLauncher {

  private final MapDesignerDialogPageFactory factory;
  private final IImageSelector imageSelector;
  private final IMapDesignPersisterProvider mapDesignPersisterProvider;
  private final IFileOpenStrategy fileOpenStrategy;
  private final IMapDesignerDialogContext dialogContext;

  /**
   * Settings and persister provider must be non-null; the remaining arguments are stored
   * unchecked. The page factory is built once and reused by every choice of every wizard.
   */
  public MapDesignerLauncher(
      IMapDesignerSettingsConfiguration settingsConfiguration,
      IMapDesignPersisterProvider persisterProvider,
      IImageSelector imageSelector,
      IMapDesignerDialogContext dialogContext,
      IFileOpenStrategy fileOpenStrategy,
      IFileTypeProvider fileTypeProvider) {
    Ensure.ensureArgumentNotNull(settingsConfiguration);
    Ensure.ensureArgumentNotNull(persisterProvider);
    factory = new MapDesignerDialogPageFactory(settingsConfiguration, fileTypeProvider);
    mapDesignPersisterProvider = persisterProvider;
    this.imageSelector = imageSelector;
    this.dialogContext = dialogContext;
    this.fileOpenStrategy = fileOpenStrategy;
  }

  @Override
  public void launch(Component parentComponent, IMapDesign mapDesign, MapModelUpdater mapModelUpdater) {
    IWizardConfiguration wizardConfiguration = createWizardConfiguration(
        new ObjectModel<IMapDesign>(mapDesign), mapModelUpdater);

    new WizardDialog(parentComponent, wizardConfiguration).show();

    mapDesign.setMapModel(null);
  }

  /**
   * Choices are added in a fixed order: GIF, PNG, JPEG, printer, PDF, clipboard, each only when
   * its flag is set. If no format is enabled, the wizard has no choices. All choices share the
   * passed model and updater, so edits made under one format are seen by the others.
   */
  public IWizardConfiguration createWizardConfiguration(
      ObjectModel<IMapDesign> mapDesignModel, MapModelUpdater mapModelUpdater) {
    ChoiceWizardConfiguration wizardConfiguration = new MapDesignerChoiceWizardConfiguration(
        new ChoiceWizardMessageTexts(
            "Karte ausgeben", //$NON-NLS-1$
            "Karte ausgeben", //$NON-NLS-1$
            "Wählen Sie bitte aus, in welchem Format Sie die Karte ausgeben möchten", //$NON-NLS-1$
            "Ausgabeformat:"), //$NON-NLS-1$
        new MapDesignerCancelPerformer(mapModelUpdater));

    IMapDesignerPrintFormats printFormats = dialogContext.getPrintFormats();
    if (printFormats.isGifEnabled()) {
      addGifChoice(mapDesignModel, mapModelUpdater, wizardConfiguration);
    }
    if (printFormats.isPngEnabled()) {
      addPngChoice(mapDesignModel, mapModelUpdater, wizardConfiguration);
    }
    if (printFormats.isJpegEnabled()) {
      addJpegChoice(mapDesignModel, mapModelUpdater, wizardConfiguration);
    }
    if (printFormats.isPrinterEnabled()) {
      addPrinterChoice(mapDesignModel, mapModelUpdater, wizardConfiguration);
    }
    if (printFormats.isPdfEnabled()) {
      addPdfChoice(mapDesignModel, mapModelUpdater, wizardConfiguration);
    }
    if (printFormats.isClipboardEnabled()) {
      addClipboardChoice(mapDesignModel, mapModelUpdater, wizardConfiguration);
    }
    return wizardConfiguration;
  }

  /**
   * The three image choices differ only in their dialog configuration and label. Each one reads
   * index 0 of getImageResolutions, so the context must supply at least one resolution or this
   * throws.
   */
  private void addGifChoice(
      ObjectModel<IMapDesign> mapDesignModel,
      MapModelUpdater mapModelUpdater,
      ChoiceWizardConfiguration wizardConfiguration) {
    wizardConfiguration.addChoice(new WizardChoice(
        new MapDesignerImagePageManager(
            wizardConfiguration,
            factory,
            mapDesignModel,
            mapDesignPersisterProvider,
            new GifDialogConfiguration(dialogContext),
            mapModelUpdater,
            imageSelector,
            fileOpenStrategy,
            dialogContext.getImageResolutions()[0]),
        GisTermProIconResources.IMAGE_FILE_ICON,
        "GIF-Bilddatei")); //$NON-NLS-1$
  }

  /**
   * Same construction as the GIF choice, with the PNG dialog configuration.
   */
  private void addPngChoice(
      ObjectModel<IMapDesign> mapDesignModel,
      MapModelUpdater mapModelUpdater,
      ChoiceWizardConfiguration wizardConfiguration) {
    wizardConfiguration.addChoice(new WizardChoice(
        new MapDesignerImagePageManager(
            wizardConfiguration,
            factory,
            mapDesignModel,
            mapDesignPersisterProvider,
            new PngDialogConfiguration(dialogContext),
            mapModelUpdater,
            imageSelector,
            fileOpenStrategy,
            dialogContext.getImageResolutions()[0]),
        GisTermProIconResources.IMAGE_FILE_ICON,
        "PNG-Bilddatei")); //$NON-NLS-1$
  }

  /**
   * Same construction as the GIF choice, with the JPEG dialog configuration.
   */
  private void addJpegChoice(
      ObjectModel<IMapDesign> mapDesignModel,
      MapModelUpdater mapModelUpdater,
      ChoiceWizardConfiguration wizardConfiguration) {
    wizardConfiguration.addChoice(new WizardChoice(
        new MapDesignerImagePageManager(
            wizardConfiguration,
            factory,
            mapDesignModel,
            mapDesignPersisterProvider,
            new JpegDialogConfiguration(dialogContext),
            mapModelUpdater,
            imageSelector,
            fileOpenStrategy,
            dialogContext.getImageResolutions()[0]),
        GisTermProIconResources.IMAGE_FILE_ICON,
        "JPG-Bilddatei")); //$NON-NLS-1$
  }

  /**
   * Unlike the image choices, PDF gets the whole dialog context instead of a single resolution.
   */
  private void addPdfChoice(
      ObjectModel<IMapDesign> mapDesignModel,
      MapModelUpdater mapModelUpdater,
      ChoiceWizardConfiguration wizardConfiguration) {
    wizardConfiguration.addChoice(new WizardChoice(new MapDesignerAsPdfPageManager(
        wizardConfiguration,
        factory,
        mapDesignModel,
        mapDesignPersisterProvider,
        mapModelUpdater,
        imageSelector,
        dialogContext,
        fileOpenStrategy),
        GisTermProIconResources.PDF_FILE_ICON,
        "PDF-Datei")); //$NON-NLS-1$
  }

  /**
   * The printer manager receives every configured resolution rather than only the first one.
   */
  private void addPrinterChoice(
      ObjectModel<IMapDesign> mapDesignModel,
      MapModelUpdater mapModelUpdater,
      ChoiceWizardConfiguration wizardConfiguration) {
    wizardConfiguration.addChoice(new WizardChoice(new MapDesignerToPrinterPageManager(
        wizardConfiguration,
        factory,
        mapDesignModel,
        mapDesignPersisterProvider,
        mapModelUpdater,
        imageSelector,
        dialogContext.getImageResolutions()),
        CommonIcons.PRINTER,
        "Drucker")); //$NON-NLS-1$
  }

  /**
   * Like the printer choice, the clipboard gets the full resolution array.
   */
  private void addClipboardChoice(
      ObjectModel<IMapDesign> mapDesignModel,
      MapModelUpdater mapModelUpdater,
      ChoiceWizardConfiguration wizardConfiguration) {
    wizardConfiguration.addChoice(new WizardChoice(
        new MapDesignerToClipboardPageManager(
            wizardConfiguration,
            factory,
            mapDesignModel,
            mapDesignPersisterProvider,
            mapModelUpdater,
            imageSelector,
            dialogContext.getImageResolutions()),
        BasicActionIconResources.COPY,
        "Zwischenablage")); //$NON-NLS-1$
  }
}
