/*
 * Builds the print wizard's three pages in order: format options, map image settings, then report
 * settings. The image and report dialog pages are also stored in the wizard model, which takes the
 * report from the report page when PDF is chosen. Both later wizard pages get the same model.
 */
package de.gallanix.gisterm.pro.print.wizard;

import de.gallanix.cadenza.pro.view.wizard.AbstractWizardPageManager;
import de.gallanix.gisterm.pro.print.ReportExtensionConfigurator;
import de.gallanix.gisterm.pro.print.model.MapPrintDialogConfigurationConfiguration;

import gis.services.printer.legend.LegendConfiguration;

import java.awt.Component;

import net.gallanix.commons.swing.dialog.wizard.IWizardConfiguration;

public class MapPrintPageManager extends AbstractWizardPageManager {

  public MapPrintPageManager(IWizardConfiguration wizard, MapPrintDialogConfigurationConfiguration configuration, MapPrintWizardModel model) {
    MapPrintOptionsDialogPage optionsDialogPage = new MapPrintOptionsDialogPage(configuration, model.getPrintOptionsModel());
    addPage(new MapPrintOptionsWizardPage(optionsDialogPage, wizard));

    LegendConfiguration legendConfiguration = configuration.getLegendConfiguration();
    MapImagePrintDialogPage mapImagePrintPage = new MapImagePrintDialogPage(legendConfiguration, model);

    // Registered before its wizard page is added, so the model knows the page from the moment the
    // wizard has it.
    model.setMapImagePrintPage(mapImagePrintPage);
    addPage(new MapImagePrintWizardPage(mapImagePrintPage, wizard, model));

    ReportExtensionConfigurator reportDesigner = configuration.getExtensionConfigurator();
    MapReportPrintDialogPage mapReportPrintPage = new MapReportPrintDialogPage(reportDesigner);
    // getReport on the model depends on this call; without it a PDF print would dereference a null
    // page.
    model.setMapReportPrintPage(mapReportPrintPage);
    addPage(new MapReportPrintWizardPage(mapReportPrintPage, wizard, model));
  }

  @Override
  public boolean performFinish(Component parentComponent) {
    // Finishing needs no work here and always succeeds; the choices stay in the shared models for
    // the caller to read.
    return true;
  }

}
