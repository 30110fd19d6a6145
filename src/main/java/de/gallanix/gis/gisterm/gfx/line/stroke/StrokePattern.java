/*
 * Turns textual dash patterns into a pixel mask and an image signature offset, and maps each line
 * style to one of the predefined patterns. Renderers obtain a StrokeIterator from a pattern to cut
 * a line into painted and skipped runs, and can read where the image signature sits within one
 * repetition.
 */
package de.gallanix.gis.gisterm.gfx.line.stroke;

import de.gallanix.gis.gisterm.gfx.common.line.ILineStyleVisitor;
import de.gallanix.gis.gisterm.gfx.common.line.LineStyle;

import net.gallanix.commons.core.util.Ensure;

public class StrokePattern {

  /**
   * The image signature is marked with a capital O.
   * "-" means that the pixel is drawn.
   * " " means that the pixel is skipped.
   */

  public static final StrokePattern SOLID = StrokePattern.parse("------O---------"); //$NON-NLS-1$
  /**
   * 16 pixels: 11 painted, then 5 skipped.
   */
  public static final StrokePattern DASH = StrokePattern.parse("------O----     "); //$NON-NLS-1$
  public static final StrokePattern DOT = StrokePattern.parse("-   -   O   -   "); //$NON-NLS-1$
  /**
   * 19 pixels: a 10-pixel dash, 4 skipped, one dot, 4 skipped.
   */
  public static final StrokePattern DASH_DOT = StrokePattern.parse("-----O----    -    "); //$NON-NLS-1$
  public static final StrokePattern DASH_DOT_DOT = StrokePattern.parse("-----O----    -    -    "); //$NON-NLS-1$
  
  /**
   * Index of the 'O' character, or -1 when the pattern has none.
   */
  private final int imageSignatureOffset;
  /**
   * One entry per pattern character; true means the pixel is drawn.
   */
  private final boolean[] pixels;

  public static final StrokePattern parse(final String patternString) {
    Ensure.ensureArgumentNotNull(patternString);
    // An empty pattern is rejected, so getLength is always at least 1 and the modulo in
    // StrokeIterator never divides by zero.
    Ensure.ensureArgumentTrue("Empty pattern", patternString.length() > 0); //$NON-NLS-1$
    final boolean[] pixels = new boolean[patternString.length()];
    int imageSignatureOffset = -1;
    for (int i = 0; i < patternString.length(); i++) {
      final char character = patternString.charAt(i);
      if (character == ' ') {
        pixels[i] = false;
      }
      else if (character == '-') {
        pixels[i] = true;
      }
      else if (character == 'O') {
        // The signature position is drawn like a dash pixel.
        pixels[i] = true;
        // Only one 'O' is allowed per pattern.
        if (imageSignatureOffset != -1) {
          throw new IllegalArgumentException("Duplicate image signature definition in pattern '" + patternString + "'"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        imageSignatureOffset = i;
      }
      else {
        // Any character other than space, dash or 'O' aborts parsing.
        throw new IllegalArgumentException(
            "Illegal character '" + character + "' in pattern '" + patternString + "', valid characters: '- O'"); //$NON-NLS-1$
      }
    }
    return new StrokePattern(pixels, imageSignatureOffset);
  }

  private StrokePattern(final boolean[] pixels, final int imageSignatureOffset) {
    Ensure.ensureArgumentNotNull(pixels);
    this.pixels = pixels;
    this.imageSignatureOffset = imageSignatureOffset;
  }

  public StrokeIterator getStrokeIterator() {
    return new StrokeIterator(this);
  }

  public int getLength() {
    return pixels.length;
  }

  public boolean isSet(final int index) {
    return pixels[index];
  }

  /**
   * True when every pixel equals the first, which holds for SOLID and also for a pattern made only
   * of spaces.
   */
  public boolean isSolid() {
    for (int i = 1; i < pixels.length; i++) {
      if (isSet(0) != isSet(i)) {
        return false;
      }
    }
    return true;
  }

  /**
   * Returns null for patterns without an 'O', so callers must check for it.
   */
  public StrokeImageSignaturAlignment getImageSignatureAlignment() {
    if (imageSignatureOffset == -1) {
      return null;
    }
    return new StrokeImageSignaturAlignment(imageSignatureOffset, getLength());
  }

  public static StrokePattern getByLineStyle(final LineStyle lineStyle) {
    // A one-element array lets the anonymous visitor hand back its choice, since it cannot assign
    // a local variable.
    final StrokePattern[] strokePattern = new StrokePattern[1]; 
    lineStyle.accept(new ILineStyleVisitor() {
      @Override
      public void visitSolid(LineStyle lineStyle) {
        strokePattern[0] = StrokePattern.SOLID;
      }
      @Override
      public void visitDot(LineStyle lineStyle) {
        strokePattern[0] = StrokePattern.DOT;
      }
      @Override
      public void visitDashDotDot(LineStyle lineStyle) {
        strokePattern[0] = StrokePattern.DASH_DOT_DOT;
      }
      @Override
      public void visitDashDot(LineStyle lineStyle) {
        strokePattern[0] = StrokePattern.DASH_DOT;
      }
      @Override
      public void visitDash(LineStyle lineStyle) {
        strokePattern[0] = StrokePattern.DASH;
      }
    });
    // Stays null unless one of the visit methods runs.
    return strokePattern[0];
  }

}
