/*
 * Lets report elements expose their content as a BufferedImage, as the in-memory graphic element
 * does.
 */
package de.gallanix.gis.mapdesigner.element;

import java.awt.image.BufferedImage;

public interface IImageReportElement {
  BufferedImage getImage();
}
