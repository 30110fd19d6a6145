/*
 * Holds the two choices of the printer output wizard, the print service and the image resolution,
 * as value models shared by the printer selection page and the print execution.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.printer;

import de.gallanix.lib.image.ImageResolution;

import javax.print.PrintService;

import net.gallanix.commons.core.model.ObjectModel;

public class MapDesignerToPrinterDialogModel {

  private final ObjectModel<PrintService> printServiceModel = new ObjectModel<PrintService>();
  private final ObjectModel<ImageResolution> imageResolutionModel = new ObjectModel<ImageResolution>();

  public ObjectModel<ImageResolution> getImageResolutionModel() {
    return imageResolutionModel;
  }

  public ObjectModel<PrintService> getPrintServiceModel() {
    return printServiceModel;
  }
}
