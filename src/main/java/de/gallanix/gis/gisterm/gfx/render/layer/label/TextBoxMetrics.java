/*
 * Holds the horizontal and vertical shift, in device pixels, that moves a centred text box so the
 * label position lands on the requested anchor. The vertical shift comes from TextBoxFontSetup and
 * is only stored here.
 */
package de.gallanix.gis.gisterm.gfx.render.layer.label;

import de.gallanix.cadenza.core.util.position.Anchor;

import gis.gisterm.gcore.text.TextMetrics;

import net.gallanix.commons.core.util.Ensure;

public class TextBoxMetrics {

  private final double anchorOffsetY;
  private final double anchorOffsetX;

  public TextBoxMetrics(double width, TextMetrics[] textMetrics, Anchor anchor, double anchorOffsetY) {
    Ensure.ensureArgumentNotNull(anchor);
    Ensure.ensureArgumentNotNull(textMetrics);
    this.anchorOffsetY = anchorOffsetY;
    anchorOffsetX = calculateAnchorOffsetX(anchor, width);
  }

  public double getAnchorOffsetX() {
    return anchorOffsetX;
  }

  public double getAnchorOffsetY() {
    return anchorOffsetY;
  }

  /**
   * East anchors give minus half the widest line, west anchors plus half, and all others zero. For
   * example, a 90 pixel wide text with SOUTH_WEST gives 45.
   */
  private static double calculateAnchorOffsetX(Anchor anchor, double maxLineWidth) {
    if (isEast(anchor)) {
      return -maxLineWidth / 2;
    }
    else if (isWest(anchor)) {
      return maxLineWidth / 2;
    }
    return 0;
  }

  private static boolean isWest(Anchor anchor) {
    return anchor == Anchor.NORTH_WEST || anchor == Anchor.SOUTH_WEST || anchor == Anchor.WEST;
  }

  private static boolean isEast(Anchor anchor) {
    return anchor == Anchor.NORTH_EAST || anchor == Anchor.SOUTH_EAST || anchor == Anchor.EAST;
  }
}
