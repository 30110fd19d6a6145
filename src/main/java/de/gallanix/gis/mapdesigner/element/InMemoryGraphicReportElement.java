/*
 * Wraps a BufferedImage held in memory as a graphic element of a map design, placed at a given
 * position, with the image's pixel width and height as its size.
 */
package de.gallanix.gis.mapdesigner.element;

import de.gallanix.cadenza.report.element.graphics.AbstractGraphicReportElement;
import de.gallanix.lib.basics.measure.PhysicalPosition;

import java.awt.Dimension;
import java.awt.image.BufferedImage;

public class InMemoryGraphicReportElement extends AbstractGraphicReportElement<MapDesignerReportElementType> implements IImageReportElement {
  private final BufferedImage image;

  public InMemoryGraphicReportElement(BufferedImage image, PhysicalPosition initialPosition) {
    // Every instance gets the same fixed name and the INMEMORY_IMAGE element type.
    super("Bild", MapDesignerReportElementType.INMEMORY_IMAGE, initialPosition);//$NON-NLS-1$
    this.image = image;
  }

  @Override
  protected Dimension getSize() throws Exception {
    // A 640x480 image gives Dimension(640, 480); a null image passed to the constructor makes this
    // throw NullPointerException.
    return new Dimension(image.getWidth(), image.getHeight());
  }

  @Override
  public BufferedImage getImage() {
    return image;
  }
}
