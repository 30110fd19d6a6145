/*
 * Exports the designed page as a single-page PDF using the iText library. writeData first renders
 * the page to PNG bytes in memory at the dialog resolution, with the scale value. It loads those
 * bytes as a PDF image, builds a zero-margin document whose page size equals the page format in
 * dots at that resolution, and adds the image as its only content. Checked iText exceptions are
 * rethrown unchecked, so the base class's catch of all exceptions still reports them. The base
 * class closes the output stream.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.print;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Image;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfWriter;

import de.gallanix.cadenza.pro.fileopen.IFileOpenStrategy;
import de.gallanix.cadenza.report.page.PageConfiguration;
import de.gallanix.cadenza.report.page.PageFormat;
import de.gallanix.cadenza.report.part.IReportPart;
import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.file.MapDesignerImageFileDialogModel;
import de.gallanix.gis.gisterm.print.render.AbstractMapRenderingException;
import de.gallanix.lib.image.ImageFileFormat;
import de.gallanix.lib.image.ImageResolution;
import de.gallanix.lib.image.UnsupportedImageFileFormatException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.MalformedURLException;

import net.gallanix.commons.core.io.IOUtilities;
import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.core.progress.IProgressMonitor;

public class DesignedMapPdfExecutable extends AbstractMapFilePrintingExecutable {

  public DesignedMapPdfExecutable(
      final IReportPart designerPart,
      final MapDesignerImageFileDialogModel model,
      final IFileOpenStrategy fileOpenStrategy) {
    super(designerPart, model, fileOpenStrategy);
  }

  /**
   * Builds the empty document only; the overload with an output stream fills and writes it.
   */
  private Document createDocument(
      final IReportPart designerPart,
      final ObjectModel<ImageResolution> model) {
    final PageConfiguration pageConfiguration = designerPart.getPageConfigurationProvider().getPageConfiguration();
    final PageFormat format = pageConfiguration.getFormat();
    final int pdfDpi = model.getValue().getDpi();
    // Uses the same dpi and conversion as the rendered image, so the page's size in PDF units
    // equals the image's size in pixels. Because PDF units are 1/72 inch, the page's nominal size
    // grows with the chosen dpi.
    final Document document = new Document(new Rectangle(format.getWidth().getInDots(pdfDpi),
        format.getHeight().getInDots(pdfDpi)));
    // Zero margins place the image at the page corner with no offset.
    document.setMargins(0, 0, 0, 0);
    return document;
  }

  @Override
  protected void writeData(
      final IProgressMonitor monitor,
      final OutputStream outputStream,
      final IReportPart designerPart,
      final ObjectModel<ImageResolution> model) throws AbstractMapRenderingException,
      UnsupportedImageFileFormatException, IOException {
    try {
      final ByteArrayOutputStream imageStream = fillImageStream(designerPart, model);
      final Image image = Image.getInstance(imageStream.toByteArray());
      // Closed only after its bytes have been copied into the image.
      IOUtilities.close(imageStream);

      createDocument(designerPart, outputStream, image, model);
      monitor.done();
    }
    catch (final MalformedURLException e) {
      // Thrown by Image.getInstance; rethrown unchecked because writeData does not declare it.
      throw new RuntimeException(
          "Could not process URL for PDF. This should not be happening, since the PDF-Printer doesn't use any URLs.",
          e);
    }
    catch (final DocumentException e) {
      throw new RuntimeException("A generic exception occured while processing the PDF document.", e);
    }
  }

  private void createDocument(
      final IReportPart designerPart,
      final OutputStream outputStream,
      final Image image,
      final ObjectModel<ImageResolution> model) throws DocumentException {
    final Document document = createDocument(designerPart, model);
    // The writer must be attached before open so that the content added afterwards goes to the
    // stream; close completes the PDF, but the stream itself is closed by the base class.
    PdfWriter.getInstance(document, outputStream);
    document.open();
    document.add(image);
    document.close();
  }

  private ByteArrayOutputStream fillImageStream(
      final IReportPart designerPart,
      final ObjectModel<ImageResolution> model) throws AbstractMapRenderingException, UnsupportedImageFileFormatException,
      IOException {
    final ByteArrayOutputStream imageStream = new ByteArrayOutputStream();
    final DesignedMapImagePrinter printer = new DesignedMapImagePrinter(designerPart);
    printer.print(
        imageStream,
        model.getValue(),
        DEVICE_RESOLUTION,
        ImageFileFormat.PNG,
        true);
    return imageStream;
  }
}
