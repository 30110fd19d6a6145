/*
 * Runs an interactive map print for a GIS view. performPrint registers a persister for the current
 * map under "currentMap", builds a report configurator and legend configuration, and asks the
 * subclass for the dialog configuration. It then shows a print wizard. Depending on the wizard's
 * choice, it executes the designed report through the execution queue or prints the view to an
 * image. The configurator's report is disposed in a finally block after the wizard path finishes
 * or throws. Subclasses supply the default resolution, the dialog configuration and the output
 * format provider.
 */
package de.gallanix.gisterm.pro.print.action;

import de.gallanix.cadenza.appsync.extension.IExecutionQueue;
import de.gallanix.cadenza.report.Report;
import de.gallanix.cadenza.report.persistence.registry.ReportElementPersisterRegistry;
import de.gallanix.cadenza.report.pro.DesignedReportExecutor;
import de.gallanix.cadenza.report.pro.ExecuteDesignedReportAction;
import de.gallanix.cadenza.report.pro.IReportOutputFormatProvider;
import de.gallanix.gis.gisterm.pro.preferences.IGisTermPrintPreferences;
import de.gallanix.gisterm.pro.print.ReportExtensionConfigurator;
import de.gallanix.gisterm.pro.print.model.MapPrintDialogConfigurationConfiguration;
import de.gallanix.gisterm.pro.print.model.MapPrintOptionsModel;
import de.gallanix.gisterm.pro.print.wizard.MapPrintWizardConfiguration;
import de.gallanix.gisterm.pro.print.wizard.MapPrintWizardModel;
import de.gallanix.gisterm.pro.util.ProServiceUtilities;
import de.gallanix.lib.image.ImageResolution;

import gis.gisterm.map.IGisView;
import gis.services.printer.PrintUtilities;
import gis.services.printer.legend.LegendConfiguration;
import gis.services.report.persister.StaticMapReportElementPersister;

import java.awt.Component;

import net.gallanix.commons.swing.dialog.wizard.WizardDialog;

public abstract class AbstractInteractiveGisViewPrinter implements
    IInteractiveGisViewPrinter {

  private final IExecutionQueue executionQueue;
  private final IGisTermPrintPreferences preferences;

  public AbstractInteractiveGisViewPrinter(IExecutionQueue executionQueue, IGisTermPrintPreferences preferences) {
    this.executionQueue = executionQueue;
    this.preferences = preferences;
  }

  @Override
  public void performPrint(Component displayComponent, IGisView gisView) {
    // A new registry per print run keeps the map persister bound to this view's map model.
    final ReportElementPersisterRegistry registry = new ReportElementPersisterRegistry();
    registry.register("currentMap", new StaticMapReportElementPersister(gisView.getMapModel())); //$NON-NLS-1$
    final ReportExtensionConfigurator configurator = new ReportExtensionConfigurator(
        registry, gisView.getMapModel(), getDefaultResolution(), preferences);
    // Runs the wizard inside try so the configurator's report and map processing are disposed even
    // when the wizard is cancelled or printing fails.
    try {
      final LegendConfiguration legendConfiguration = new LegendConfiguration(gisView.getMapModel().getThemeModel());
      gisView.getMapModel().getViewProperties().getScale();
      final MapPrintDialogConfigurationConfiguration printConfiguration = getPrintDialogConfiguration(
          configurator, legendConfiguration);
      MapPrintOptionsModel printOptionsModel = MapPrintOptionsModel.createMapChartPrintModel(printConfiguration.getDefaultImageFileFormat());
      performPrintViaWizard(displayComponent, gisView, legendConfiguration,
                            printConfiguration, printOptionsModel);
    } finally {
      configurator.disposeReport();
    }
  }

  /**
   * Applied by the configurator to map and legend report elements and to its map data processing.
   */
  protected abstract ImageResolution getDefaultResolution();

  private void performPrintViaWizard(Component displayComponent, IGisView gisView,
                                     LegendConfiguration legendConfiguration,
                                     MapPrintDialogConfigurationConfiguration printConfiguration,
                                     MapPrintOptionsModel printOptionsModel) {
    final MapPrintWizardModel wizardModel = new MapPrintWizardModel(printOptionsModel);
    WizardDialog printDialog = new WizardDialog(displayComponent,
                                                new MapPrintWizardConfiguration(printConfiguration, wizardModel));
    printDialog.show();
    // A cancelled wizard ends the print without output; disposal still happens in performPrint.
    if (printDialog.isCanceled()) {
      return;
    }
    // The report comes from the wizard model rather than the configurator, so printing uses
    // whatever report the wizard holds.
    if (wizardModel.definesReportPrint()) {
      performReportPrint(displayComponent, wizardModel.getReport(), gisView);
    } else {
      // Legend and scale bar are included only if the corresponding wizard options are selected.
      ProServiceUtilities.getPrinterService().printToImage(gisView,
          printOptionsModel, legendConfiguration,
          wizardModel.getPrintLegendModel().getValue(),
          wizardModel.getPrintScaleBarModel().getValue());
    }
  }

  /**
   * Receives the configurator so the dialog can embed its designer component and report.
   */
  protected abstract MapPrintDialogConfigurationConfiguration getPrintDialogConfiguration(
      ReportExtensionConfigurator configurator,
      LegendConfiguration legendConfiguration);

  private void performReportPrint(final Component parentComponent,
                                  final Report report, final IGisView gisView) {
    // The file name suggested for the output is derived from the view.
    final String suggestedFileName = PrintUtilities.getSuggestedFileName(gisView);
    final DesignedReportExecutor executor = new DesignedReportExecutor(report);
    new ExecuteDesignedReportAction(executor, getOutputFormatProvider(), executionQueue, suggestedFileName).execute(parentComponent);
  }

  /**
   * Asked on each report print and passed to the action that executes the report.
   */
  protected abstract IReportOutputFormatProvider getOutputFormatProvider();

}
