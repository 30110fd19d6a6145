/*
 * Button action that opens a detail dialog for map printing. For PDF output it opens a report
 * print dialog; for any other format it opens an image print dialog with legend settings. Each
 * dialog is created on first need and then reused, so choices made in it persist between openings.
 * getReport, showLegend and showScale read those choices back for the caller.
 */
package de.gallanix.gisterm.pro.print.action;

import de.gallanix.cadenza.report.Report;
import de.gallanix.cadenza.report.pro.IReportOutputFormatProvider;
import de.gallanix.gisterm.pro.print.dialog.ImagePrintFeatureDialog;
import de.gallanix.gisterm.pro.print.dialog.ReportPrintFeatureDialog;
import de.gallanix.gisterm.pro.print.model.IPrintDialogConfiguration;
import de.gallanix.gisterm.pro.print.model.ImageFileFormatModel;
import de.gallanix.lib.image.ImageFileFormat;

import gis.gisterm.GIStermResources;
import gis.services.printer.legend.LegendConfiguration;
import gis.services.report.ReportExtensionConfigurator;

import java.awt.Component;

import javax.swing.JComponent;

import net.gallanix.commons.swing.action.SmartAction;

public class MapPrintDetailConfigurationAction extends SmartAction {

  private ImageFileFormatModel fileFormatModel;
  private JComponent parentComponent;
  private IPrintDialogConfiguration configuration;
  private ImagePrintFeatureDialog imageFeatureDialog;
  private ReportPrintFeatureDialog reportFeatureDialog;
  private final IReportOutputFormatProvider outputFormatProvider;

  public MapPrintDetailConfigurationAction(
      JComponent parentComponent,
      ImageFileFormatModel fileFormatModel,
      IPrintDialogConfiguration configuration,
      IReportOutputFormatProvider outputFormatProvider) {
    super(GIStermResources.getInstance().getString("PrintDialog.EditButtonText"));
    this.configuration = configuration;
    this.parentComponent = parentComponent;
    this.fileFormatModel = fileFormatModel;
    this.outputFormatProvider = outputFormatProvider;
    // Enabled only for map printing; for other configurations the legend and scale calls below are
    // never reached through this action.
    setEnabled(configuration.isMapPrinting());
  }

  @Override
  protected void execute(Component parent) {
    // The format is read on every execution, so changing it between clicks switches which dialog
    // opens.
    if (ImageFileFormat.PDF.equals(fileFormatModel.getFileFormat())) {
      getReportFeatureDialog().getDialog().show();
    } else {
      if (imageFeatureDialog == null) {
        final LegendConfiguration legendConfiguration = configuration.getLegendConfiguration();
        // The legend is fitted to the default scale only when the dialog is first built; later
        // changes to the default scale do not reach an existing dialog.
        legendConfiguration.adjustToPrintScale(configuration.getDefaultScale());
        imageFeatureDialog = new ImagePrintFeatureDialog(parent, legendConfiguration);
      }
      imageFeatureDialog.getDialog().show();
    }
  }

  /**
   * The output format provider is set on the configurator before the dialog is built with it, and
   * only on first creation.
   */
  private ReportPrintFeatureDialog getReportFeatureDialog() {
    if (reportFeatureDialog == null) {
      final ReportExtensionConfigurator extensionConfigurator = configuration
          .getExtensionConfigurator();
      extensionConfigurator.setOutputFormatProvider(outputFormatProvider);
      reportFeatureDialog = new ReportPrintFeatureDialog(parentComponent, extensionConfigurator);
    }
    return reportFeatureDialog;
  }

  /**
   * Builds the report dialog if it was never opened, so a report is available even without the
   * user editing it.
   */
  public Report getReport() {
    return getReportFeatureDialog().getReport();
  }

  public boolean showLegend() {
    // Returns false until the image dialog has been opened at least once.
    return imageFeatureDialog != null && imageFeatureDialog.showLegend();
  }

  public boolean showScale() {
    return imageFeatureDialog != null && imageFeatureDialog.showScale();
  }
}
