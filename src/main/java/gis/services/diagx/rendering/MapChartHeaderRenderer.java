/*
 * Draws a chart's header text as a label placed at a point on the chart's world box. Nothing is
 * drawn when the header is hidden or has no text. The label is sized and styled from the header
 * properties, and its position is resolved by ChartHeaderPositionHandler. The position is turned
 * into device pixels and handed with the anchor and DPI to GisLabelRenderer.
 */
package gis.services.diagx.rendering;

import de.gallanix.cadenza.diag.DHeaderProperties;
import de.gallanix.cadenza.diag.sitraka.DMapChart;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.display.WorldRenderContext;
import de.gallanix.lib.gui.label.NoneClippingLabelUI;

import gis.gisterm.gcore.DeviceTransformation;
import gis.services.diagx.rendering.util.GisLabelRenderer;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;

import javax.swing.JLabel;

public class MapChartHeaderRenderer {

  public static void renderOptionalHeader(DMapChart mapChart, IWorldBox worldBox, WorldRenderContext renderContext) {
    DHeaderProperties headerProperties = mapChart.getProperties().getHeaderProperties();
    if (!headerProperties.isVisible()) {
      return;
    }
    String headerText = headerProperties.getText();
    // Null text skips the header, while an empty string still goes on to render a label.
    if (headerText == null) {
      return;
    }
    Graphics2D graphics = renderContext.getWorldGraphics().getGraphics();

    JLabel label = createRenderingLabel(headerProperties);
    // A label that is never laid out in a container has no size of its own, so it is given its
    // preferred size before being drawn.
    Dimension labelSize = label.getPreferredSize();
    label.setSize(labelSize);

    ChartHeaderPositionHandler handler = new ChartHeaderPositionHandler(worldBox);
    // The position visitor fills in world X/Y and the anchor, which must happen before they are
    // read below.
    mapChart.getProperties().getHeaderPosition().accept(handler);

    DeviceTransformation deviceTransformation = renderContext.getWorldGraphics().getDeviceTransformation();
    int x = deviceTransformation.transformX(handler.getWorldX());
    // The world point is converted to device pixels with the same transformation the chart itself
    // uses.
    int y = deviceTransformation.transformY(handler.getWorldY());
    Point position = new Point(x, y);
    int dpi = renderContext.getRenderContext().getDpi();
    new GisLabelRenderer(label, handler.getAnchor(), labelSize).render(graphics, position, dpi);
  }

  private static JLabel createRenderingLabel(DHeaderProperties headerProperties) {
    JLabel label = new JLabel(headerProperties.getText());
    // Set before the styling so the label is painted with NoneClippingLabelUI.
    label.setUI(NoneClippingLabelUI.INSTANCE);
    label.setOpaque(headerProperties.isOpaque());
    label.setBackground(headerProperties.getBackgroundColor());
    label.setForeground(headerProperties.getForegroundColor());
    Font propertiesFont = headerProperties.getFont();
    label.setFont(propertiesFont);
    return label;
  }

}
