/*
 * Draws a frame around the map area and labels its margins with the world box's extreme
 * coordinates, rounded to whole numbers. The left and right margins get the minimum and maximum Y
 * values, rotated to read upward, near the bottom and top of the map. The top and bottom margins
 * get the minimum and maximum X values at the left and right ends. A margin of exactly zero gets
 * no labels. Every position is converted to dots with the device resolution, so the graphics is
 * used in device dots.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.print.printable;

import de.gallanix.cadenza.report.page.IMargins;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.print.printer.PrinterUtilities;
import de.gallanix.gis.gisterm.print.printer.layout.IPrintable;
import de.gallanix.lib.basics.measure.PhysicalArea;
import de.gallanix.lib.basics.measure.Quantity;
import de.gallanix.lib.image.ImageResolution;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.font.LineMetrics;
import java.awt.geom.Rectangle2D;
import java.text.DecimalFormat;

import net.gallanix.commons.core.progress.ICancelable;
import net.gallanix.commons.swing.fontchooser.util.FontUtilities;

public class CoordinateBorderPrintable implements IPrintable {
  /**
   * Gap in device dots between a label and the map edge it is aligned to.
   */
  private static final int COORDINATE_VALUE_PADDING = 2;

  /**
   * The "#" pattern prints no fraction digits and no grouping separators, so 3512345.6 becomes
   * 3512346.
   */
  private final static DecimalFormat COORDINATE_FORMAT = new DecimalFormat("#"); //$NON-NLS-1$

  private final IMargins margins;
  private final IWorldBox worldBox;
  /**
   * Map rectangle inside the margins; the frame is drawn on it and label positions are measured
   * from it.
   */
  private final PhysicalArea innerArea;

  public CoordinateBorderPrintable(PhysicalArea innerArea, IMargins margins, IWorldBox worldBox) {
    this.innerArea = innerArea;
    this.margins = margins;
    this.worldBox = worldBox;
  }

  @Override
  public void print(Graphics2D graphics, ImageResolution requiredResolution, ImageResolution deviceResolution,
      ICancelable cancelable) {
    // Color and font are set on the caller's graphics itself and stay set after print returns.
    initGraphics(graphics);
    printBorder(graphics, deviceResolution);
    printIntoTop(graphics, deviceResolution);
    printIntoBottom(graphics, deviceResolution);
    printIntoLeft(graphics, deviceResolution);
    printIntoRight(graphics, deviceResolution);
  }

  private void printBorder(Graphics2D graphics, ImageResolution deviceResolution) {
    PrinterUtilities.printBorder(innerArea, graphics, deviceResolution);
  }

  private void printIntoRight(Graphics2D graphics, ImageResolution deviceResolution) {
    // Labels start at the inner right edge and extend outward into the right margin.
    printHorizontal(graphics, deviceResolution, margins.getRight(), innerArea.getRightX());
  }

  private void printIntoLeft(Graphics2D graphics, ImageResolution deviceResolution) {
    // Subtracting the margin moves the labels to the outer edge of the left margin; a left edge of
    // 30 with a margin of 10 gives 20, in the area's units.
    printHorizontal(graphics, deviceResolution, margins.getLeft(), innerArea.getLeftX().minus(margins.getLeft()));
  }

  private void printHorizontal(Graphics2D graphics, ImageResolution deviceResolution, Quantity margin, Quantity xQuantity) {
    // This is an exact zero check, so any non-zero margin, however small, still gets labels.
    if (margin.getAmount() == 0) {
      return;
    }
    int xCoordinate = xQuantity.getInDots(deviceResolution.getDpi());
    drawHorizontalCoordinates(graphics, deviceResolution, xCoordinate);
  }

  private void printIntoTop(Graphics2D graphics, ImageResolution deviceResolution) {
    // As on the left, the labels sit at the outer edge of the top margin, found by subtracting the
    // margin from the upper Y.
    printVertical(graphics, deviceResolution, margins.getTop(), innerArea.getUpperY().minus(margins.getTop()));
  }

  private void printIntoBottom(Graphics2D graphics, ImageResolution deviceResolution) {
    // Bottom labels start at the map's lower edge, just below the frame.
    printVertical(graphics, deviceResolution, margins.getBottom(), innerArea.getLowerY());
  }

  private void printVertical(Graphics2D graphics, ImageResolution deviceResolution, Quantity margin, Quantity yQuantity) {
    if (margin.getAmount() == 0) {
      return;
    }
    int yCoordinate = yQuantity.getInDots(deviceResolution.getDpi());
    drawVerticalCoordinates(graphics, deviceResolution, yCoordinate);
  }

  /**
   * Labels the vertical sides: minimum Y near the bottom and maximum Y near the top, both rotated
   * to read from bottom to top.
   */
  private void drawHorizontalCoordinates(Graphics2D graphics, ImageResolution deviceResolution, int xCoordinate) {
    Quantity bottomOfMap = innerArea.getLowerY();
    int topOfMap = innerArea.getUpperY().getInDots(deviceResolution.getDpi());
    String minimumYCoordinate = getCoordinateString(worldBox.getMinY());
    String maximumYCoordinate = getCoordinateString(worldBox.getMaxY());
    Rectangle2D stringBounds = graphics.getFontMetrics().getStringBounds(maximumYCoordinate, graphics);
    LineMetrics lineMetrics = graphics.getFont().getLineMetrics(minimumYCoordinate, graphics.getFontRenderContext());
    // After the -90 degree rotation the ascent points toward smaller x, so moving the baseline
    // right by the ascent puts the glyph tops at xCoordinate; with an ascent of 10 and xCoordinate
    // 500, the baseline is at x 510.
    double offset = -lineMetrics.getAscent();
    int correctedXCoordinate = (int) (xCoordinate - offset);
    // Rotated text runs upward from its start point, so the minimum label begins one padding above
    // the bottom edge.
    drawRotatedString(graphics, minimumYCoordinate, correctedXCoordinate, bottomOfMap.getInDots(deviceResolution.getDpi())
        - COORDINATE_VALUE_PADDING);
    // The maximum label must end below the top edge, so it starts one label width plus padding
    // lower; with a top of 100 and a width of 60, it starts at y 162 and runs up to 102.
    drawRotatedString(graphics, maximumYCoordinate, correctedXCoordinate, topOfMap + (int) stringBounds.getWidth()
        + COORDINATE_VALUE_PADDING);
  }

  private void drawVerticalCoordinates(Graphics2D graphics, ImageResolution deviceResolution, int yCoordinate) {
    Quantity rightSideOfMap = innerArea.getRightX();
    int leftSideOfMap = innerArea.getLeftX().getInDots(deviceResolution.getDpi());
    String minimumXCoordinate = getCoordinateString(worldBox.getMinX());
    String maximumXCoordinate = getCoordinateString(worldBox.getMaxX());
    Rectangle2D stringBounds = graphics.getFontMetrics().getStringBounds(maximumXCoordinate, graphics);
    LineMetrics lineMetrics = graphics.getFont().getLineMetrics(minimumXCoordinate, graphics.getFontRenderContext());
    // Moving the baseline down by the ascent puts the glyph tops at yCoordinate, so the labels
    // hang below the given edge.
    double offset = -lineMetrics.getAscent();
    int correctedYCoordinate = (int) (yCoordinate - offset);
    // Minimum X is left-aligned just inside the left edge; maximum X is right-aligned by its
    // measured width and ends one padding before the right edge.
    graphics.drawString(minimumXCoordinate, leftSideOfMap + COORDINATE_VALUE_PADDING, correctedYCoordinate);
    graphics.drawString(
        maximumXCoordinate,
        rightSideOfMap.getInDots(deviceResolution.getDpi()) - (int) stringBounds.getWidth() - COORDINATE_VALUE_PADDING,
        correctedYCoordinate);
  }

  private String getCoordinateString(double coordinateValue) {
    return COORDINATE_FORMAT.format(coordinateValue);
  }

  private void drawRotatedString(Graphics graphics, String testString, int x, int y) {
    // The translate and rotate are applied to a copy, so the shared graphics keeps its transform;
    // the finally block disposes the copy even if drawing fails.
    Graphics2D positionedGraphics = (Graphics2D) graphics.create();
    positionedGraphics.translate(x, y);
    positionedGraphics.rotate(-Math.PI / 2);
    try {
      positionedGraphics.drawString(testString, 0, 0);
    } finally {
      positionedGraphics.dispose();
    }
  }

  private void initGraphics(Graphics graphics) {
    graphics.setColor(Color.BLACK);
    graphics.setFont(FontUtilities.getDefaultFont());
  }
}
