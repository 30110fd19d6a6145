/*
 * Produces a one-page PDF that holds the designed map as a single picture. The page is first
 * rendered to PNG bytes in memory through DesignedMapImagePrinter, at the resolution held by the
 * model and with the scale value printed. Those bytes become an iText image stretched to the page
 * size in PDF points. A document of that size with zero margins is then opened on the output
 * stream, given the image and closed.
 */
package de.gallanix.gis.mapdesigner.print;

import com.lowagie.text.BadElementException;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Image;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfWriter;

import de.gallanix.cadenza.report.page.PageConfiguration;
import de.gallanix.cadenza.report.page.PageFormat;
import de.gallanix.cadenza.report.part.IReportPart;
import de.gallanix.gis.gisterm.print.render.AbstractMapRenderingException;
import de.gallanix.gis.mapdesigner.element.MapDesignerReportElementType;
import de.gallanix.lib.basics.measure.PhysicalDimension;
import de.gallanix.lib.image.ImageFileFormat;
import de.gallanix.lib.image.ImageResolution;
import de.gallanix.lib.image.UnsupportedImageFileFormatException;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.MalformedURLException;

import net.gallanix.commons.core.io.IOUtilities;
import net.gallanix.commons.core.model.ObjectModel;

public class DesignedMapPdfPrinter {

  public void print(OutputStream outputStream, IReportPart<MapDesignerReportElementType> designerPart, ObjectModel<ImageResolution> imageResolutionModel, PhysicalDimension displaySize) throws FileNotFoundException, AbstractMapRenderingException, UnsupportedImageFileFormatException, IOException, BadElementException, MalformedURLException, DocumentException {
    // The image is fully rendered and encoded before anything is written to the PDF output.
    ByteArrayOutputStream imageOutputStream = fillImageStream(designerPart, imageResolutionModel, displaySize);
    Image image = Image.getInstance(imageOutputStream.toByteArray());
    IOUtilities.close(imageOutputStream);
    Rectangle pageRectangle = getPageRectangle(designerPart);
    // Scaling to the full page rectangle makes the raster fill the page whatever its pixel count.
    // For example, a 2480-dot-wide render lands on a 595-point-wide page.
    image.scaleAbsolute(pageRectangle.getWidth(), pageRectangle.getHeight());
    createDocument(designerPart, outputStream, image);
  }

  private ByteArrayOutputStream fillImageStream(IReportPart<?> designerPart, ObjectModel<ImageResolution> imageResolutionModel, PhysicalDimension displaySize) throws AbstractMapRenderingException, UnsupportedImageFileFormatException, IOException {
    ByteArrayOutputStream imageStream = new ByteArrayOutputStream();
    DesignedMapImagePrinter printer = new DesignedMapImagePrinter(designerPart);
    // Rendering uses the fixed device resolution from DesignedMapPrinter, and this path always
    // prints the scale value.
    printer.print(imageStream, imageResolutionModel.getValue(), DesignedMapPrinter.DEVICE_RESOLUTION, displaySize, ImageFileFormat.PNG, true);
    return imageStream;
  }

  private void createDocument(IReportPart<?> designerPart, OutputStream outputStream, Image image) throws DocumentException {
    Document document = createDocument(designerPart);
    // The writer is bound to the document before open, so the content added afterwards is written
    // into the stream.
    PdfWriter.getInstance(document, outputStream);
    document.open();
    document.add(image);
    // Closing the document finishes the PDF in the stream; before this point the output is
    // incomplete.
    document.close();
  }

  private Document createDocument(IReportPart<?> designerPart) {

    Rectangle pageRectangle = getPageRectangle(designerPart);
    Document document = new Document(pageRectangle);
    // Zero margins let the image, already scaled to the whole page, start at the page edge instead
    // of being offset by margins.
    document.setMargins(0, 0, 0, 0);
    return document;
  }

  private Rectangle getPageRectangle(IReportPart<?> designerPart) {
    PageConfiguration pageConfiguration = designerPart.getPageConfigurationProvider()
        .getPageConfiguration();
    PageFormat format = pageConfiguration.getFormat();
    // PDF user space units are 1/72 inch
    int width = format.getWidth().getInDots(72);
    int height = format.getHeight().getInDots(72);
    return new Rectangle(width, height);
  }
}
