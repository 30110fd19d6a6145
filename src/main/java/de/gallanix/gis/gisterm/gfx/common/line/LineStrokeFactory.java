/*
 * Turns a LineStyle and a width into an AWT BasicStroke. A visitor chooses the dash pattern for
 * the style, using base lengths multiplied by the width. SOLID gets no pattern and becomes a
 * continuous stroke with round caps.
 */
package de.gallanix.gis.gisterm.gfx.common.line;

import java.awt.BasicStroke;
import java.awt.Stroke;

/**
 * Builds the AWT stroke for a line style and width; dash lengths grow with the width.
 */
public class LineStrokeFactory {

  /**
   * Base lengths in units of the line width: dash, dot and the gap after each.
   */
  private static final float DASH = 8f;
  private static final float DOT = 2f;
  private static final float GAP = 4f;

  private LineStrokeFactory() {
    // static methods only
  }

  public static Stroke getStroke(final LineStyle lineStyle, final float width) {
    // Widths below 1 count as 1 so dashes stay visible, for example width 0.5 gives DASH a pattern
    // of 8 and 4, while width 3 gives 24 and 12.
    final float unit = Math.max(1f, width);
    // One-element array so the anonymous visitor can set the pattern; a plain local could not be
    // assigned from inside it.
    final float[][] pattern = new float[1][];
    lineStyle.accept(new ILineStyleVisitor() {
      @Override
      public void visitSolid(LineStyle style) {
        pattern[0] = null;
      }

      @Override
      public void visitDash(LineStyle style) {
        pattern[0] = new float[] { DASH * unit, GAP * unit };
      }

      @Override
      public void visitDot(LineStyle style) {
        pattern[0] = new float[] { DOT * unit, GAP * unit };
      }

      @Override
      public void visitDashDot(LineStyle style) {
        pattern[0] = new float[] { DASH * unit, GAP * unit, DOT * unit, GAP * unit };
      }

      @Override
      public void visitDashDotDot(LineStyle style) {
        pattern[0] = new float[] { DASH * unit, GAP * unit, DOT * unit, GAP * unit, DOT * unit,
            GAP * unit };
      }
    });
    if (pattern[0] == null) {
      // Solid line: round caps and joins, no dash array.
      return new BasicStroke(width, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
    }
    // Butt caps keep dashes at their exact length, since round caps would reach half a width into
    // each gap; the miter limit is 10 and the dash phase is 0.
    return new BasicStroke(width, BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND, 10f, pattern[0], 0f);
  }
}
