/*
 * Splits a full-size render context into a grid of smaller render contexts so that no segment
 * exceeds a maximum raster size at the target resolution. The maximum, in pixels at the target
 * resolution, is first scaled to display units by screen dpi over target dpi. The display box is
 * then cut into tiles of that size, each mapped proportionally onto a part of the world box. Each
 * tile context is then given the target dpi through RenderContextUtilities.
 */
package de.gallanix.gis.gisterm.print.render;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.render.DefaultRenderContext;
import de.gallanix.gis.gisterm.gfx.render.IRenderContext;
import de.gallanix.lib.image.ImageResolution;

import gis.gisterm.gcore.DisplayBox;
import gis.gisterm.gcore.WorldBox;

import java.awt.Dimension;

import net.gallanix.commons.core.util.Ensure;

public class RenderContextSegmentizer {

  /**
   * Maximum segment size in pixels at the print resolution; getMaxDisplayRasterSize turns it into
   * display units on each call.
   */
  private final Dimension maxRasterSize;

  public RenderContextSegmentizer(Dimension maxRasterSize) {
    Ensure.ensureArgumentNotNull(maxRasterSize);
    this.maxRasterSize = maxRasterSize;
  }

  public IRenderContext[] createSegments(IRenderContext fullSizeContext, ImageResolution resolution) {
    Dimension maxDisplayRasterSize = getMaxDisplayRasterSize(resolution);
    int displayRasterWidth = fullSizeContext.getDisplayBoxSize().width;
    int displayRasterHeight = fullSizeContext.getDisplayBoxSize().height;
    int horizontalSegmentCount = (int) Math.ceil(displayRasterWidth / maxDisplayRasterSize.getWidth());
    int verticalSegmentCount = (int) Math.ceil(displayRasterHeight / maxDisplayRasterSize.getHeight());
    IRenderContext[] segments = new IRenderContext[horizontalSegmentCount * verticalSegmentCount];

    DisplayBox fullSizeDisplayBox = fullSizeContext.getDisplayBox();
    IWorldBox fullSizeWorldBox = fullSizeContext.getWorldBox();
    for (int yIndex = 0; yIndex < verticalSegmentCount; yIndex++) {
      for (int xIndex = 0; xIndex < horizontalSegmentCount; xIndex++) {
        int segmentDisplayX = fullSizeDisplayBox.x + xIndex * maxDisplayRasterSize.width;
        int segmentDisplayY = fullSizeDisplayBox.y + yIndex * maxDisplayRasterSize.height;

        // The last column or row takes only the remaining width or height, so the segments
        // together cover the display box exactly.
        int segmentDisplayWidth = Math.min(maxDisplayRasterSize.width, displayRasterWidth - xIndex
            * maxDisplayRasterSize.width);
        int segmentDisplayHeight = Math.min(maxDisplayRasterSize.height, displayRasterHeight
            - yIndex * maxDisplayRasterSize.height);

        // The world size scales with the segment's share of the display size: 200 of 1000 display
        // units covers a fifth of the world width.
        double worldWidth = segmentDisplayWidth * fullSizeWorldBox.getWidth() / displayRasterWidth;
        double worldHeight = segmentDisplayHeight * fullSizeWorldBox.getHeight() / displayRasterHeight;
        // World x grows with display x, measured from the world box's upper-left corner.
        double worldX = fullSizeWorldBox.getUlx() + fullSizeWorldBox.getWidth()
            * (segmentDisplayX - fullSizeDisplayBox.getX()) / displayRasterWidth;
        // World y falls as display y goes down, so the offset is subtracted from the upper-left y.
        // The segment box below likewise runs from worldY down to worldY - worldHeight.
        double worldY = fullSizeWorldBox.getUly() - fullSizeWorldBox.getHeight()
            * (segmentDisplayY - fullSizeDisplayBox.getY()) / displayRasterHeight;

        IWorldBox segmentWorldBox = new WorldBox(worldX, worldY, worldX
            + worldWidth, worldY - worldHeight);
        DisplayBox segmentDisplayBox = new DisplayBox(segmentDisplayX, segmentDisplayY,
            segmentDisplayWidth, segmentDisplayHeight);

        DefaultRenderContext segmentRenderContext = new DefaultRenderContext(
            segmentWorldBox,
            fullSizeContext.getDpi(),
            segmentDisplayBox, fullSizeContext.getSrs(), fullSizeContext.isDraft());
        // Segments are stored row by row, at index xIndex + yIndex * horizontalSegmentCount.
        segments[xIndex + yIndex * horizontalSegmentCount] = RenderContextUtilities
            .createResolutionConverted(segmentRenderContext, resolution);
      }
    }
    return segments;
  }

  private Dimension getMaxDisplayRasterSize(ImageResolution resolution) {
    // A target dpi four times the screen dpi gives a scale factor of 0.25, so a maximum of 4000
    // pixels becomes 1000 display units. The int casts round down.
    double scaleFactor = (double) ImageResolution.SCREEN.getDpi() / resolution.getDpi();
    return new Dimension((int) (scaleFactor * maxRasterSize.getWidth()),
        (int) (scaleFactor * maxRasterSize.getHeight()));
  }
}
