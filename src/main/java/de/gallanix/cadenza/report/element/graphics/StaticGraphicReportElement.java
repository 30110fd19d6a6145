/*
 * Image element bound to one URL. Its type carries a UrlImageJasperEncoder, so at encoding time
 * that URL is used as the image. Its initial size comes from reading the image at the URL.
 */
package de.gallanix.cadenza.report.element.graphics;

import de.gallanix.cadenza.report.element.IReportDesignerElementType;
import de.gallanix.cadenza.report.element.ReportDesignerElementType;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;

/**
 * An image element showing the image at a fixed URL.
 */
public class StaticGraphicReportElement extends AbstractGraphicReportElement<IReportDesignerElementType>
{
  private final URL url;

  public StaticGraphicReportElement(URL url, String description, String typeId)
  {
    // Passing null as position means the element has no fixed initial position.
    super(description, new ReportDesignerElementType(typeId, new UrlImageJasperEncoder()), null);
    this.url = url;
  }

  public URL getUrl()
  {
    return url;
  }

  @Override
  protected Dimension getSize() throws IOException
  {
    // ImageIO.read returns null when no reader understands the data; throwing instead makes the
    // superclass use its 3 x 3 cm fallback size.
    BufferedImage image = ImageIO.read(url);
    if (image == null)
    {
      throw new IOException("No image at " + url); //$NON-NLS-1$
    }
    return new Dimension(image.getWidth(), image.getHeight());
  }
}
