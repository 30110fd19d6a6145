/*
 * Splits a full size render context into a grid of smaller render contexts. Each piece, once
 * converted to the target resolution, stays within the maximum raster size given to the
 * constructor. getMaxDisplayRasterSize turns that pixel limit into display units by the ratio of
 * screen dpi to target dpi. createSegments walks the grid row by row, cuts the display box, and
 * derives each piece's world box in proportion to it. Each piece then goes to
 * RenderContextUtilities to take the target dpi.
 */
package de.gallanix.gisterm.pro.print.printer;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.render.DefaultRenderContext;
import de.gallanix.gis.gisterm.gfx.render.IRenderContext;
import de.gallanix.lib.image.ImageResolution;

import gis.gisterm.gcore.DisplayBox;
import gis.gisterm.gcore.WorldBox;

import java.awt.Dimension;

import net.gallanix.commons.core.util.Ensure;

public class RenderContextSegmentizer {

  private final Dimension maxRasterSize;

  public RenderContextSegmentizer(Dimension maxRasterSize) {
    Ensure.ensureArgumentNotNull(maxRasterSize);
    this.maxRasterSize = maxRasterSize;
  }

  public IRenderContext[] createSegments(IRenderContext fullSizeContext, ImageResolution resolution) {

    Dimension maxDisplayRasterSize = getMaxDisplayRasterSize(resolution);
    int displayRasterWidth = fullSizeContext.getDisplayBoxSize().width;
    int displayRasterHeight = fullSizeContext.getDisplayBoxSize().height;
    // Ceil keeps a partial last column. For example, a width of 1000 with a maximum of 400 gives 3
    // columns, the last one 200 wide. A zero width gives no columns and so an empty array.
    int horizontalSegmentCount = (int) Math.ceil(displayRasterWidth / maxDisplayRasterSize.getWidth());
    int verticalSegmentCount = (int) Math.ceil(displayRasterHeight / maxDisplayRasterSize.getHeight());

    IRenderContext[] segments = new IRenderContext[horizontalSegmentCount * verticalSegmentCount];
    DisplayBox fullSizeDisplayBox = fullSizeContext.getDisplayBox();
    IWorldBox fullSizeWorldBox = fullSizeContext.getWorldBox();

    for (int yIndex = 0; yIndex < verticalSegmentCount; yIndex++) {
      for (int xIndex = 0; xIndex < horizontalSegmentCount; xIndex++) {
        int segmentDisplayX = fullSizeDisplayBox.x + xIndex * maxDisplayRasterSize.width;
        int segmentDisplayY = fullSizeDisplayBox.y + yIndex * maxDisplayRasterSize.height;
        // The min trims the last column and row to what is left of the full box, so no segment
        // runs past its edge.
        int segmentDisplayWidth = Math.min(
            maxDisplayRasterSize.width,
            displayRasterWidth - xIndex * maxDisplayRasterSize.width);
        int segmentDisplayHeight = Math.min(
            maxDisplayRasterSize.height,
            displayRasterHeight - yIndex * maxDisplayRasterSize.height);
        double worldWidth = segmentDisplayWidth * fullSizeWorldBox.getWidth() / displayRasterWidth;
        double worldHeight = segmentDisplayHeight * fullSizeWorldBox.getHeight() / displayRasterHeight;
        // World X grows with display X, but world Y is measured downward from the upper left Y
        // because display Y grows downward. For example, an upper left Y of 1000, a world height
        // of 500, a display height of 100 and a segment offset of 40 give a worldY of 1000 - 200 =
        // 800.
        double worldX = fullSizeWorldBox.getUlx()
            + fullSizeWorldBox.getWidth() * (segmentDisplayX - fullSizeDisplayBox.getX()) / displayRasterWidth;
        double worldY = fullSizeWorldBox.getUly()
            - fullSizeWorldBox.getHeight() * (segmentDisplayY - fullSizeDisplayBox.getY()) / displayRasterHeight;
        IWorldBox segmentWorldBox = new WorldBox(
            worldX,
            worldY,
            worldX + worldWidth,
            worldY - worldHeight);
        DisplayBox segmentDisplayBox = new DisplayBox(
            segmentDisplayX,
            segmentDisplayY,
            segmentDisplayWidth,
            segmentDisplayHeight);

        DefaultRenderContext segmentRenderContext = new DefaultRenderContext(
            segmentWorldBox,
            fullSizeContext.getDpi(),
            segmentDisplayBox,
            fullSizeContext.getSrs(),
            fullSizeContext.isDraft());

        // Segments are stored row-major: the index is xIndex plus yIndex times the column count.
        segments[xIndex + yIndex * horizontalSegmentCount] = RenderContextUtilities.createResolutionConverted(
            segmentRenderContext,
            resolution);
      }
    }

    return segments;
  }

  private Dimension getMaxDisplayRasterSize(ImageResolution resolution) {
    // If the target dpi were four times the screen dpi, a 2000 pixel limit would become 500
    // display units. The int casts truncate, so the limit is never exceeded.
    double scaleFactor = (double) ImageResolution.SCREEN.getDpi() / (double) resolution.getDpi();
    return new Dimension(
        (int) (scaleFactor * maxRasterSize.getWidth()),
        (int) (scaleFactor * maxRasterSize.getHeight()));
  }

}
