package gis.services.diagx.rendering.util;

import java.awt.Graphics2D;
import java.awt.Point;

import javax.swing.JComponent;

/**
 * Renderer class for map chart class components. Handles painting of the map
 * chart classes.
 */
public class MapChartComponentRenderer extends AbstractComponentRenderer {

  private final JComponent component;

  public MapChartComponentRenderer(JComponent component) {
    this.component = component;
  }

  @Override
  protected void paintComponent(Graphics2D graphics, Point location) {
    // The location is unused here, because the base class has already translated and scaled the
    // graphics to it.
    component.paint(graphics);
  }

}
