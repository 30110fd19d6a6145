/*
 * Shared state of the map print wizard: the print options, legend and scale bar flags that start
 * as false, and the image and report pages set by MapPrintPageManager. PDF as file format marks a
 * report print, which decides both page applicability and whether getReport returns anything.
 */
package de.gallanix.gisterm.pro.print.wizard;

import de.gallanix.cadenza.report.Report;
import de.gallanix.gisterm.pro.print.model.MapPrintOptionsModel;
import de.gallanix.lib.image.ImageFileFormat;

import net.gallanix.commons.core.model.BooleanModel;

public class MapPrintWizardModel {
  private final MapPrintOptionsModel mapPrintOptionsModel;

  private MapImagePrintDialogPage mapImagePrintPage;
  private MapReportPrintDialogPage mapReportPrintPage;

  private BooleanModel printLegendModel = new BooleanModel(false);
  private BooleanModel printScaleBarModel = new BooleanModel(false);

  public MapPrintWizardModel(MapPrintOptionsModel model) {
    this.mapPrintOptionsModel = model;
  }

  public boolean definesReportPrint() {
    // Calling equals on the PDF constant keeps this from throwing, so a null format simply counts
    // as no report print.
    return ImageFileFormat.PDF.equals(mapPrintOptionsModel.getFileFormatModel().getFileFormat());

  }
  public Report getReport() {
    if (definesReportPrint()) {
      // Relies on setMapReportPrintPage having run, which MapPrintPageManager does while building
      // the pages. Every format other than PDF yields null.
      return mapReportPrintPage.getReport();
    }
    return null;
  }

  public BooleanModel getPrintLegendModel() {
    return printLegendModel;
  }

  public BooleanModel getPrintScaleBarModel() {
    return printScaleBarModel;
  }

  public void setMapImagePrintPage(MapImagePrintDialogPage mapImagePrintPage) {
    this.mapImagePrintPage = mapImagePrintPage;
  }

  public void setMapReportPrintPage(MapReportPrintDialogPage mapReportPrintPage) {
    this.mapReportPrintPage = mapReportPrintPage;
  }

  public MapPrintOptionsModel getPrintOptionsModel() {
    return mapPrintOptionsModel;
  }
}
