/*
 * Walks a StrokePattern as a continuous line, handing out runs of equal paint state that never
 * exceed the length the caller asks for. The only state is the distance already consumed, so
 * successive calls continue where the last run stopped and the pattern repeats endlessly through
 * the modulo in isPaintedAt.
 */
package de.gallanix.gis.gisterm.gfx.line.stroke;

import net.gallanix.commons.core.util.Ensure;

public class StrokeIterator {

  private final StrokePattern pattern;
  private double position = 0;

  public StrokeIterator(final StrokePattern pattern) {
    Ensure.ensureArgumentNotNull(pattern);
    this.pattern = pattern;
  }

  public StrokeSegment getNextStrokeSegment(final double maxLength) {
    // A solid pattern yields the whole requested length at once and leaves position unchanged.
    if (pattern.isSolid()) {
      return new StrokeSegment(maxLength, pattern.isSet(0));
    }
    final boolean painted = isPaintedAt(position);
    // The first step only reaches the next whole pixel; from position 2.5 size starts at 0.5, and
    // at 0 it starts at 0.
    double size = Math.ceil(position) - position;
    // For DASH from position 0 with maxLength 100, size climbs to 11 where the first space is
    // found, giving a painted run of 11; the next call gives an unpainted run of 5.
    while (true) {
      if (size >= maxLength) {
        break;
      }
      if (painted != isPaintedAt(position + size)) {
        break;
      }
      size++;
    }
    // Clamps the run to maxLength; with maxLength 4 the DASH run above is cut to 4 and the rest
    // comes in later calls.
    if (size >= maxLength) {
      size = maxLength;
    }
    position += size;
    return new StrokeSegment(size, painted);
  }

  private boolean isPaintedAt(final double x) {
    // Truncates x to a pixel index, then wraps it into the pattern, so position 16 of a 16-pixel
    // pattern reads pixel 0.
    return pattern.isSet(((int) x) % pattern.getLength());
  }

}
