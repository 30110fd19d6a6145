/*
 * Exports the designed page as an image file in the format fixed at construction. writeData
 * renders the page at the resolution chosen in the dialog against the screen device resolution,
 * without the scale value, and encodes it into the stream. The base class opens, closes and
 * reports failures.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.print;

import de.gallanix.cadenza.pro.fileopen.IFileOpenStrategy;
import de.gallanix.cadenza.report.part.IReportPart;
import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.file.MapDesignerImageFileDialogModel;
import de.gallanix.gis.gisterm.print.render.AbstractMapRenderingException;
import de.gallanix.lib.image.ImageFileFormat;
import de.gallanix.lib.image.ImageResolution;
import de.gallanix.lib.image.UnsupportedImageFileFormatException;

import java.io.IOException;
import java.io.OutputStream;

import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.core.progress.IProgressMonitor;

public class DesignedMapAsImageExecutable extends AbstractMapFilePrintingExecutable {

  /**
   * Encoding format passed unchanged to the printer for every export by this instance.
   */
  private final ImageFileFormat format;

  public DesignedMapAsImageExecutable(
      final IReportPart designerPart,
      final MapDesignerImageFileDialogModel model,
      final ImageFileFormat format,
      final IFileOpenStrategy fileOpenStrategy) {
    super(designerPart, model, fileOpenStrategy);
    this.format = format;
  }

  @Override
  protected void writeData(
      final IProgressMonitor monitor,
      final OutputStream outputStream,
      final IReportPart designerPart,
      final ObjectModel<ImageResolution> model) throws AbstractMapRenderingException,
      UnsupportedImageFileFormatException, IOException {
    final DesignedMapImagePrinter printer = new DesignedMapImagePrinter(designerPart);
    printer.print(
        outputStream,
        model.getValue(),
        DEVICE_RESOLUTION,
        this.format,
        false);
    monitor.done();
  }
}
