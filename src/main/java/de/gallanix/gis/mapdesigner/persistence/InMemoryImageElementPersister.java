/*
 * Saves and loads in-memory image elements of a map design as XML. Save encodes the element's
 * image as PNG, Base64-encodes the bytes and stores them as CDATA in an ImageData element. Load
 * reverses this by decoding the element text and reading the image back at the position given by
 * the positioning. Persistence is enabled for every element passed in.
 */
package de.gallanix.gis.mapdesigner.persistence;

import de.gallanix.cadenza.report.element.IReportElement;
import de.gallanix.cadenza.report.persistence.registry.IReportElementPersister;
import de.gallanix.cadenza.report.persistence.save.ReportSaveContext;
import de.gallanix.cadenza.report.positioning.IPositioning;
import de.gallanix.gis.mapdesigner.element.InMemoryGraphicReportElement;
import de.gallanix.gis.mapdesigner.element.MapDesignerReportElementType;
import de.gallanix.lib.image.ImageBuilder;
import de.gallanix.lib.image.ImageFileFormat;
import de.gallanix.lib.image.ImageLoader;
import de.gallanix.lib.image.ImageUtilities;
import de.gallanix.lib.image.UnsupportedImageFileFormatException;
import de.gallanix.lib.io.XmlParseException;

import java.awt.Image;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import net.gallanix.commons.core.exception.UnreachableCodeReachedException;

import org.apache.commons.codec.binary.Base64;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class InMemoryImageElementPersister implements IReportElementPersister<MapDesignLoadContext, MapDesignerReportElementType> {

  private static final String TAG_IMAGE_DATA = "ImageData";//$NON-NLS-1$

  @Override
  public boolean isPersistenceEnabled(IReportElement<MapDesignerReportElementType> element) {
    return true;
  }

  @Override
  public IReportElement<MapDesignerReportElementType> load(Element xmlElement, MapDesignLoadContext context, IPositioning positioning)
      throws XmlParseException {
    // getBytes uses the platform default charset, but Base64 text is ASCII, so the decoded bytes
    // are the same under any ASCII-compatible default.
    ByteArrayInputStream inputStream = new ByteArrayInputStream(Base64.decodeBase64(xmlElement.getText().getBytes()));
    try {
      Image image = ImageLoader.getImageWithoutCaching(inputStream);
      return new InMemoryGraphicReportElement(ImageUtilities.asBufferedImage(image), positioning.getPosition());
    }
    catch (IOException e) {
      throw new XmlParseException(e);
    }
  }

  @Override
  public Element save(IReportElement<MapDesignerReportElementType> element, ReportSaveContext saveContext) {
    Element xmlElement = DocumentHelper.createElement(TAG_IMAGE_DATA);
    // Any element that is not an InMemoryGraphicReportElement throws ClassCastException here.
    InMemoryGraphicReportElement reportElement = (InMemoryGraphicReportElement) element;
    ByteArrayOutputStream output = new ByteArrayOutputStream();
    try {
      // PNG is lossless, so the image loaded back has the same pixels as the one saved.
      ImageBuilder.encodeImage(reportElement.getImage(), ImageFileFormat.PNG, output);
    }
    catch (UnsupportedImageFileFormatException e) {
      // Both failures are wrapped as unchecked exceptions, so save declares no checked exception.
      throw new UnreachableCodeReachedException("(ip)", e);//$NON-NLS-1$
    }
    catch (IOException e) {
      throw new UnreachableCodeReachedException("(ip)", e);//$NON-NLS-1$
    }

    // Base64 turns every 3 bytes into 4 ASCII characters, so a 300-byte PNG becomes 400 characters
    // of element text.
    String base64Encoded = new String(Base64.encodeBase64(output.toByteArray()));
    xmlElement.addCDATA(base64Encoded);
    return xmlElement;
  }

}
