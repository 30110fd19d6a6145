package de.gallanix.gis.gisterm.mapdesigner.pro.print;

import de.gallanix.cadenza.pro.fileopen.IFileOpenStrategy;
import de.gallanix.cadenza.report.part.IReportPart;
import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.file.MapDesignerImageFileDialogModel;
import de.gallanix.gis.gisterm.print.render.AbstractMapRenderingException;
import de.gallanix.lib.image.ImageFileFormat;
import de.gallanix.lib.image.ImageResolution;
import de.gallanix.lib.image.UnsupportedImageFileFormatException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import net.gallanix.commons.core.io.IOUtilities;
import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.core.progress.IProgressMonitor;

/**
 * Writes the designed map as an image file in the given format. It is rendered at the resolution
 * chosen in the dialog.
 */
public class DesignedMapAsImageExecutable extends AbstractMapFilePrintingExecutable {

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
  protected OutputStream writeData(
      final IProgressMonitor monitor,
      final File selectedFile,
      final IReportPart designerPart,
      final ObjectModel<ImageResolution> model) throws AbstractMapRenderingException,
      UnsupportedImageFileFormatException, IOException {
    // This stream is returned still open, and the base class closes it; a failed write closes it
    // here.
    final OutputStream outputStream = new FileOutputStream(selectedFile);
    boolean written = false;
    try {
      final DesignedMapImagePrinter printer = new DesignedMapImagePrinter(designerPart);
      // The scale value is not printed in image files, unlike in the PDF export.
      printer.print(
          outputStream,
          model.getValue(),
          DEVICE_RESOLUTION,
          this.format,
          false);
      written = true;
    }
    finally {
      if (!written) {
        IOUtilities.close(outputStream);
      }
    }
    monitor.done();
    return outputStream;
  }
}
