/*
 * Draws a map's coordinate frame: a border around the inner map area and, in each margin of
 * nonzero size, the world box extent values as text. Top and bottom margins show minimum and
 * maximum X, aligned to the left and right map edges; left and right margins show minimum and
 * maximum Y, rotated to read upward, near the bottom and top of the map. print sets color and font
 * first, since every later step draws with whatever the graphics holds.
 */
package de.gallanix.gis.mapdesigner.print.printable;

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
   * Gap in dots kept between a label and the map corner it sits at.
   */
  private static final int COORDINATE_VALUE_PADDING = 2;
  /**
   * Pattern "#" prints whole numbers with no grouping or fraction, rounding half-even by default,
   * so 3512345.6 prints as 3512346 and 2.5 as 2.
   */
  private static final DecimalFormat COORDINATE_FORMAT = new DecimalFormat("#");

  private final IMargins margins;
  private final IWorldBox worldBox;
  private final PhysicalArea innerArea;

  public CoordinateBorderPrintable(PhysicalArea innerArea, IMargins margins, IWorldBox worldBox) {
    this.innerArea = innerArea;
    this.margins = margins;
    this.worldBox = worldBox;
  }

  @Override
  public void print(Graphics2D graphics,
      ImageResolution requiredResolution,
      ImageResolution deviceResolution,
      ICancelable cancelable) {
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
    printHorizontal(graphics, deviceResolution, margins.getRight(), innerArea.getRightX());
  }

  private void printIntoLeft(Graphics2D graphics, ImageResolution deviceResolution) {
    // The left label column starts at the outer edge of the left margin, while the right column
    // starts at the inner area's right edge; both then extend rightward by the text ascent.
    printHorizontal(graphics, deviceResolution, margins.getLeft(), innerArea.getLeftX().minus(
        margins.getLeft()));
  }

  private void printHorizontal(Graphics2D graphics,
      ImageResolution deviceResolution,
      Quantity margin,
      Quantity xQuantity) {
    // A zero margin leaves no room, so that side gets no labels at all.
    if (margin.getAmount() == 0) {
      return;
    }
    int xCoordinate = xQuantity.getInDots(deviceResolution.getDpi());
    drawHorizontalCoordinates(graphics, deviceResolution, xCoordinate);
  }

  private void printIntoTop(Graphics2D graphics, ImageResolution deviceResolution) {
    // Vertical positions grow downward: top labels start at the top margin's upper edge, above the
    // inner area, while bottom labels start at the inner area's lower edge.
    printVertical(graphics, deviceResolution, margins.getTop(), innerArea.getUpperY().minus(
        margins.getTop()));
  }

  private void printIntoBottom(Graphics2D graphics, ImageResolution deviceResolution) {
    printVertical(graphics, deviceResolution, margins.getBottom(), innerArea.getLowerY());
  }

  private void printVertical(Graphics2D graphics,
      ImageResolution deviceResolution,
      Quantity margin,
      Quantity yQuantity) {
    if (margin.getAmount() == 0) {
      return;
    }
    int yCoordinate = yQuantity.getInDots(deviceResolution.getDpi());
    drawVerticalCoordinates(graphics, deviceResolution, yCoordinate);
  }

  private void drawHorizontalCoordinates(Graphics2D graphics,
      ImageResolution deviceResolution,
      int xCoordinate) {
    final Quantity bottomOfMap = innerArea.getLowerY();
    final int topOfMap = innerArea.getUpperY().getInDots(deviceResolution.getDpi());
    final String minimumYCoordinate = getCoordinateString(worldBox.getMinY());
    final String maximumYCoordinate = getCoordinateString(worldBox.getMaxY());
    Rectangle2D stringBounds = graphics.getFontMetrics().getStringBounds(maximumYCoordinate,
        graphics);
    final LineMetrics lineMetrics = graphics.getFont().getLineMetrics(minimumYCoordinate,
        graphics.getFontRenderContext());
    // After the -90 degree rotation the glyphs reach left of the baseline, so moving the baseline
    // right by the ascent makes the text begin at the target; x 500 with ascent 10 gives a
    // baseline at 510.
    final double offset = -lineMetrics.getAscent();
    final int correctedXCoordinate = (int) (xCoordinate - offset);
    // Rotated text runs upward from its anchor, so the minimum label starts just above the map
    // bottom, and the maximum label is anchored one text width plus padding below the map top so
    // that it ends there.
    drawRotatedString(graphics, minimumYCoordinate, correctedXCoordinate, bottomOfMap
        .getInDots(deviceResolution.getDpi())
        - COORDINATE_VALUE_PADDING);
    drawRotatedString(graphics, maximumYCoordinate, correctedXCoordinate, topOfMap
        + (int) stringBounds.getWidth()
        + COORDINATE_VALUE_PADDING);
  }

  private void drawVerticalCoordinates(Graphics2D graphics,
      ImageResolution deviceResolution,
      int yCoordinate) {
    final Quantity rightSideOfMap = innerArea.getRightX();
    final int leftSideOfMap = innerArea.getLeftX().getInDots(deviceResolution.getDpi());
    final String minimumXCoordinate = getCoordinateString(worldBox.getMinX());
    final String maximumXCoordinate = getCoordinateString(worldBox.getMaxX());
    Rectangle2D stringBounds = graphics.getFontMetrics().getStringBounds(maximumXCoordinate,
        graphics);
    final LineMetrics lineMetrics = graphics.getFont().getLineMetrics(minimumXCoordinate,
        graphics.getFontRenderContext());
    // The baseline moves down by the ascent so the top of the text lands on the computed y.
    final double offset = -lineMetrics.getAscent();
    final int correctedYCoordinate = (int) (yCoordinate - offset);
    graphics.drawString(minimumXCoordinate, leftSideOfMap
        + COORDINATE_VALUE_PADDING, correctedYCoordinate);
    // Right-aligned: the measured width and the padding are subtracted from the map's right edge.
    graphics.drawString(maximumXCoordinate, rightSideOfMap.getInDots(deviceResolution.getDpi())
        - (int) stringBounds.getWidth()
        - COORDINATE_VALUE_PADDING, correctedYCoordinate);
  }

  private String getCoordinateString(double coordinateValue) {
    return COORDINATE_FORMAT.format(coordinateValue);
  }

  private void drawRotatedString(Graphics graphics, String testString, int x, int y) {
    // Translation and rotation go onto a disposable copy, so they never reach the caller's
    // graphics.
    final Graphics2D positionedGraphics = (Graphics2D) graphics.create();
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
