package gis.services.diagx.rendering.util;

import de.gallanix.cadenza.diag.DPosition;
import de.gallanix.cadenza.diag.rendering.labels.AbstractMappedChartLabel;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;

import javax.swing.JLabel;

/**
 * Renderer for labels in Charts. The positioning of labels is done by
 * <tt>AbstractMappedChartLabel</tt>; all that is done here is changing the
 * offset of the graphics before painting of labels happens.
 */
public class GisLabelRenderer extends AbstractComponentRenderer {

  private final JLabel label;
  private final DPosition anchor;
  private final Dimension componentSize;

  /**
   * @param label The label to be painted.
   * @param anchorPosition The anchor position, see <tt>AbstractMappedChartLabel</tt>.
   * @param chartComponentSize The chart size used to determine the offset, see <tt>AbstractMappedChartLabel</tt>.
   */
  public GisLabelRenderer(JLabel label, DPosition anchorPosition, Dimension chartComponentSize) {
    this.label = label;
    this.anchor = anchorPosition;
    this.componentSize = chartComponentSize;
  }

  @Override
  protected void paintComponent(Graphics2D graphics, Point location) {
    // The label offset is computed on a copy, so the location passed in stays unchanged for the
    // undo steps in render.
    Point offset = new Point(location.x, location.y);
    AbstractMappedChartLabel.translateLabelPositionPosition(offset, anchor, componentSize);
    // Only the difference from location is applied, because render has already translated to
    // location. The shift happens after scaling, so it is in screen-resolution units.
    graphics.translate(offset.x - location.x, offset.y - location.y); // Translate to actual position.
    label.paint(graphics);
    // This reverts exactly the shift above, so render's own undo steps start from the transform
    // they set up.
    graphics.translate(-offset.x + location.x, -offset.y + location.y); // Undo translation.
  }

}
