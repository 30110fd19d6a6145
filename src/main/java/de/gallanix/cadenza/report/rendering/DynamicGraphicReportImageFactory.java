/*
 * Provides the shared image path for report image factories. createReportImage converts the
 * physical size to pixels at the given resolution and lets the subclass paint into an antialiased
 * ARGB image. It then writes the image as PNG to a file from the file builder and returns that
 * file's URL. Subclasses supply paint and checkPrecondition.
 */
package de.gallanix.cadenza.report.rendering;

import de.gallanix.cadenza.core.businessobject.processing.ExecutionFailedException;
import de.gallanix.cadenza.report.rendering.temporary.IFileBuilder;
import de.gallanix.lib.basics.measure.PhysicalDimension;
import de.gallanix.lib.image.ImageFileFormat;
import de.gallanix.lib.image.ImageResolution;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Renders an element by drawing it into an image of its size at a resolution.
 */
public abstract class DynamicGraphicReportImageFactory implements IReportImageFactory
{
  /** The format of the images drawn for reports. */
  public static final ImageFileFormat IMAGE_FORMAT = ImageFileFormat.PNG;

  private final PhysicalDimension size;
  private final ImageResolution resolution;

  protected DynamicGraphicReportImageFactory(PhysicalDimension size, ImageResolution resolution)
  {
    this.size = size;
    this.resolution = resolution;
  }

  /** Draws the element into the graphics of the given pixel size. */
  protected abstract void paint(Graphics2D graphics, Dimension pixelSize) throws ExecutionFailedException;

  @Override
  public ReportImagePrintResult createReportImage(IFileBuilder fileBuilder) throws ExecutionFailedException
  {
    Dimension pixels = size.getInDots(resolution.getDpi());
    // Each side of the image is at least one pixel, but paint still receives the unclamped
    // dimension, which may be zero.
    BufferedImage image = new BufferedImage(Math.max(1, pixels.width), Math.max(1, pixels.height),
        BufferedImage.TYPE_INT_ARGB);
    Graphics2D graphics = image.createGraphics();
    try
    {
      graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      paint(graphics, pixels);
    }
    finally
    {
      // The graphics are disposed before writing. If paint throws, the exception propagates after
      // disposal and no file is created.
      graphics.dispose();
    }
    try
    {
      File file = fileBuilder.createFile(IMAGE_FORMAT.getFileExtension());
      ImageIO.write(image, IMAGE_FORMAT.getImageIoFormatName(), file);
      return new ReportImagePrintResult(file.toURI().toURL());
    }
    catch (IOException e)
    {
      // Failures to create or write the file are rethrown as ExecutionFailedException.
      throw new ExecutionFailedException(e);
    }
  }
}
