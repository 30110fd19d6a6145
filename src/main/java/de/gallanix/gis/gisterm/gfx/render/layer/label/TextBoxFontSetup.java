/*
 * Prepares per-line fonts and metrics for a multi-line label and derives the vertical anchor
 * shift. Fonts are optionally resized against a reference map scale, then resized again by the
 * ratio of output DPI to screen DPI. Font metrics and line metrics are both taken from the final
 * fonts. Line i of any text passed in later must use font i.
 */
package de.gallanix.gis.gisterm.gfx.render.layer.label;

import de.gallanix.cadenza.core.util.position.Anchor;
import de.gallanix.lib.image.ImageResolution;

import gis.gisterm.gcore.IWorldGraphics;
import gis.gisterm.gcore.text.TextMetrics;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.font.LineMetrics;

import net.gallanix.commons.core.util.Ensure;

public class TextBoxFontSetup {

  /**
   * Upper bound, in points, for the reference-scale resizing; the lower bound is 2.
   */
  private final static int MAX_FONT_SIZE = 200;
  private final Font[] scaledFonts;
  private final FontMetrics[] fontMetrics;
  private final LineMetrics[] lineMetrics;
  private final double anchorOffsetY;
  private final Anchor anchor;

  public TextBoxFontSetup(Font[] originalFonts, IWorldGraphics worldGraphics, Anchor anchor, boolean scaled,
      double fontReferenceScale) {
    Ensure.ensureArgumentNotNull(originalFonts);
    Ensure.ensureArgumentNotNull(worldGraphics);
    Ensure.ensureArgumentNotNull(anchor);
    this.anchor = anchor;
    double scale = worldGraphics.getScale();
    Font[] fonts = new Font[originalFonts.length];
    if (scaled) {
      for (int i = 0; i < originalFonts.length; i++) {
        fonts[i] = originalFonts[i].deriveFont((float) calcNewFontSize(scale, fontReferenceScale, originalFonts[i].getSize()));
      }
    }
    else {
      for (int i = 0; i < originalFonts.length; i++) {
        fonts[i] = originalFonts[i];
      }
    }
    // Output at a higher resolution gets proportionally larger fonts; at twice screen DPI, a 12
    // point font becomes 24. This second step is not clamped to MAX_FONT_SIZE.
    double scaleFactor = (double) worldGraphics.getRenderContext().getDpi() / ImageResolution.SCREEN.getDpi();
    scaledFonts = new Font[fonts.length];
    fontMetrics = new FontMetrics[fonts.length];
    lineMetrics = new LineMetrics[fonts.length];
    for (int i = 0; i < fonts.length; i++) {
      int scaledFontSize = (int) Math.round(fonts[i].getSize() * scaleFactor);
      scaledFonts[i] = fonts[i].deriveFont((float) scaledFontSize);
      fontMetrics[i] = worldGraphics.getFontMetrics(scaledFonts[i]);
      // Line metrics come from a fixed sample string, so they do not depend on the actual label
      // text.
      lineMetrics[i] = scaledFonts[i].getLineMetrics("_#+A ", worldGraphics.getFontRenderContext());
    }
    // Must run after the loop, because getTotalHeight sums the lineMetrics filled there.
    anchorOffsetY = calculateAnchorOffsetY(anchor, lineMetrics, getTotalHeight());
  }

  /**
   * Multiplies the size by reference scale over current scale, then clamps it. For example,
   * reference 10000, current 20000 and size 12 give round(0.5 * 12) = 6.
   */
  private static int calcNewFontSize(double scale, double fontRefScale, double fontRefSize) {
    double scaleFac = fontRefScale / scale;
    int newFontSize = (int) Math.round(scaleFac * fontRefSize);
    return getValidFontSize(newFontSize);
  }

  private static int getValidFontSize(int newFontSize) {
    if (newFontSize < 2) {
      return 2;
    }
    else if (newFontSize > MAX_FONT_SIZE) {
      return MAX_FONT_SIZE;
    }
    return newFontSize;
  }

  /**
   * North anchors give minus half the total height and south anchors plus half. Any other anchor
   * on a single line gives half the strikethrough offset plus half the height. Any other anchor on
   * several lines gives no vertical shift.
   */
  private static final double calculateAnchorOffsetY(Anchor anchor, LineMetrics[] lineMetrics, double totalHeight) {
    if (isNorth(anchor)) {
      return -totalHeight / 2;
    }
    else if (isSouth(anchor)) {
      return totalHeight / 2;
    }
    else if (lineMetrics.length == 1) {
      return lineMetrics[0].getStrikethroughOffset() / 2 + totalHeight / 2;
    }
    return 0;
  }

  private double getTotalHeight() {
    double height = 0;
    for (int i = 0; i < lineMetrics.length; i++) {
      height += lineMetrics[i].getHeight();
    }
    return height;
  }

  private static boolean isSouth(Anchor anchor) {
    return anchor == Anchor.SOUTH_WEST || anchor == Anchor.SOUTH_EAST || anchor == Anchor.SOUTH;
  }

  private static boolean isNorth(Anchor anchor) {
    return anchor == Anchor.NORTH_WEST || anchor == Anchor.NORTH_EAST || anchor == Anchor.NORTH;
  }

  /**
   * Uses integer pixel widths from FontMetrics. labelTexts must not have more lines than there are
   * fonts.
   */
  private double getMaxLineWidth(String[] labelTexts) {
    double maxWidth = 0;
    for (int i = 0; i < labelTexts.length; i++) {
      int lineWidth = fontMetrics[i].stringWidth(labelTexts[i]);
      if (maxWidth < lineWidth) {
        maxWidth = lineWidth;
      }
    }
    return maxWidth;
  }

  private TextMetrics[] createTextMetrics(double width) {
    TextMetrics[] textMetrics = new TextMetrics[lineMetrics.length];
    for (int i = 0; i < textMetrics.length; i++) {
      textMetrics[i] = new TextMetrics(width, lineMetrics[i]);
    }
    return textMetrics;
  }

  public TextBoxMetrics createTextBoxMetrics(String[] labelTexts) {
    double width = getMaxLineWidth(labelTexts);
    TextMetrics[] textMetrics = createTextMetrics(width);
    return new TextBoxMetrics(width, textMetrics, anchor, anchorOffsetY);
  }

  /**
   * Returns the internal array itself, so any change a caller makes affects this setup.
   */
  public Font[] getFonts() {
    return scaledFonts;
  }

  /**
   * Returns heights in device pixels from FontMetrics, indexed like the fonts.
   */
  public int getLineHeight(int lineIndex) {
    return fontMetrics[lineIndex].getHeight();
  }

  public int getLineDescent(int lineIndex) {
    return fontMetrics[lineIndex].getDescent();
  }
}
