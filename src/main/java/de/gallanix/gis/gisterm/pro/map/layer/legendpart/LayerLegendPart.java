/*
 * Legend part that renders a layer's legend through a LegendOnlyDisplay in a padded panel. The
 * constructor asks the provider for a legend layer and falls back to NullLegendRenderable when
 * none is returned. Printing asks the provider again with the print properties instead of reusing
 * the screen display.
 */
package de.gallanix.gis.gisterm.pro.map.layer.legendpart;

import gis.gisterm.gcore.ILegendRenderable;
import gis.gisterm.gcore.LegendOnlyDisplay;
import gis.gisterm.map.legend.ILegendLayerProvider;
import gis.gisterm.map.legend.ILegendMapProperties;

import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import net.gallanix.commons.core.util.Ensure;

public class LayerLegendPart extends AbstractLegendPart {

  private final JPanel container;
  private final ILegendLayerProvider layerProvider;
  private final LegendOnlyDisplay legendDisplay;
  private ILegendRenderable legendRenderable;

  public LayerLegendPart(ILegendLayerProvider layerProvider, ILegendMapProperties properties) {
    Ensure.ensureArgumentNotNull(layerProvider);
    this.layerProvider = layerProvider;
    final ILegendRenderable legendLayer = layerProvider.createLegendLayer(properties);
    // A null legend layer is replaced by NullLegendRenderable, which renders nothing at zero size,
    // so the display always gets a renderable.
    if (legendLayer != null) {
      legendRenderable = legendLayer;
    }
    else {
      legendRenderable = new NullLegendRenderable();
    }
    // One row with as many columns as needed; the border pads 3 pixels top and bottom and 2 pixels
    // left and right.
    container = new JPanel(new GridLayout(1, 0));
    container.setBorder(new EmptyBorder(3, 2, 3, 2));
    legendDisplay = new LegendOnlyDisplay(legendRenderable, null);
    container.add(legendDisplay);
  }

  @Override
  public void dispose() {
    // Only drops this part's reference; the display built in the constructor is left unchanged.
    legendRenderable = null;
  }

  @Override
  public JComponent getComponent() {
    return container;
  }

  @Override
  public JComponent getPrintComponent(Color backgroundColor, ILegendMapProperties properties) {
    // Builds a fresh legend layer for the print properties; if none is returned, an empty label is
    // printed.
    final ILegendRenderable printLayer = layerProvider.createLegendLayer(properties);
    if (printLayer == null) {
      return new JLabel();
    }
    return new LegendOnlyDisplay(printLayer, backgroundColor);
  }

  @Override
  public void setBackgroundColor(Color color) {
    container.setBackground(color);
    // Both panel and display get the colour, and the repaint shows it at once.
    legendDisplay.setBackground(color);
    legendDisplay.repaint();
  }
}
