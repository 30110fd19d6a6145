/*
 * Measures a single character in a given font and render context so it can be placed as a point
 * signature. The static createMetrics gathers three separate measurements: the advance width from
 * the string bounds, the actual pixel extent of the glyph drawn at origin 0,0, and the font's line
 * metrics. It then freezes them in an immutable instance. The getters derive centers and offsets
 * from those values.
 */
package de.gallanix.gis.gisterm.gfx.render.layer.pointsignature.metrics;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.font.LineMetrics;
import java.awt.geom.Rectangle2D;

public class CharactersignatureMetrics {
  /**
   * Pixel bounds of the glyph relative to the baseline origin, so a minY above the baseline is
   * negative.
   */
  private final Rectangle2D totalGlyphBounds;
  /**
   * Logical advance width of the character, which can differ from the width of its visible pixels.
   */
  private final double characterWidth;
  private final LineMetrics lineMetrics;

  private CharactersignatureMetrics(Rectangle2D totalGlyphBounds, double characterWidth, LineMetrics lineMetrics) {
    this.lineMetrics = lineMetrics;
    this.characterWidth = characterWidth;
    this.totalGlyphBounds = totalGlyphBounds;
  }

  /**
   * Midpoint of the visible glyph; for example, minX 1 and width 8 give 1 + 4 = 5.
   */
  public double getGlyphBoundsCenterX() {
    return totalGlyphBounds.getMinX() + totalGlyphBounds.getWidth() / 2.0;
  }

  public double getGlyphBoundsCenterY() {
    return totalGlyphBounds.getMinY() + totalGlyphBounds.getHeight() / 2.0;
  }

  public double getCharacterWidth() {
    return characterWidth;
  }

  public Rectangle2D getTotalGlyphBounds() {
    return totalGlyphBounds;
  }

  /**
   * Midpoint of the advance width, measured from the origin, not from the visible pixels.
   */
  public double getCharacterCenterX() {
    return characterWidth / 2.0;
  }

  /**
   * Adds the descent to the line-metrics strikethrough offset, which is given relative to the
   * baseline.
   */
  public double getStrikeThroughOffsetY() {
    return getStrikeThroughOffset() + getDescent();
  }

  public double getDescent() {
    return lineMetrics.getDescent();
  }

  public double getAscent() {
    return lineMetrics.getAscent();
  }

  public double getStrikeThroughOffset() {
    return lineMetrics.getStrikethroughOffset();
  }

  /**
   * Both the glyph vector and the line metrics come from the same render context, so all values
   * share one scale and one set of hints.
   */
  public static CharactersignatureMetrics createMetrics(Font font, char character, FontRenderContext renderContext) {
    Rectangle2D renderingBounds = font.getStringBounds(String.valueOf(character), renderContext);
    double characterWidth = renderingBounds.getWidth();
    GlyphVector glyphVector = font.createGlyphVector(renderContext, new char[] { character });
    // Rendering at 0,0 makes the bounds relative to the baseline origin of the character.
    Rectangle2D bounds = glyphVector.getPixelBounds(renderContext, 0, 0);
    LineMetrics lineMetrics = font.getLineMetrics(String.valueOf(character), renderContext);
    return new CharactersignatureMetrics(bounds, characterWidth, lineMetrics);
  }
}
