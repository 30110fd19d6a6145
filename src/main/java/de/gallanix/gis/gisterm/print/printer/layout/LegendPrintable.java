/*
 * Builds a Swing legend from the legend entries marked for print and from the map's render world
 * box and render scale. The legend is laid out at its preferred size in screen pixels.
 * getForecastedLegendSize turns that pixel size into a physical size at screen resolution. print
 * builds the legend again and scales it from screen to device resolution, so its right edge sits
 * on the given corner. Each call builds its own component, so calls share no mutable state.
 */
package de.gallanix.gis.gisterm.print.printer.layout;

import de.gallanix.lib.basics.measure.PhysicalDimension;
import de.gallanix.lib.basics.measure.PhysicalPosition;
import de.gallanix.lib.image.ImageResolution;

import gis.gisterm.map.legend.LegendMapProperties;
import gis.gisterm.map.model.MapModelUtilities;
import gis.services.printer.legend.ILegendConfiguration;
import gis.services.printer.legend.PrintLegendBuilder;
import gis.services.report.printmetrics.IMapMetrics;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics2D;

import javax.swing.JComponent;

import net.gallanix.commons.core.progress.ICancelable;
import net.gallanix.commons.core.util.Ensure;

/**
 * Prints the legend entries marked for print, for the scale and extent of a printed map. The
 * legend hangs from the given upper right corner, so it grows to the left and downwards.
 */
public class LegendPrintable implements IPrintable {

  private final PhysicalPosition upperRightCorner;
  private final ILegendConfiguration legendConfiguration;
  private final IMapMetrics mapMetrics;

  /**
   * All three arguments are required and kept unchanged; the legend is only built when a size is
   * forecast or the legend is printed.
   */
  public LegendPrintable(
      PhysicalPosition upperRightCorner,
      ILegendConfiguration legendConfiguration,
      IMapMetrics mapMetrics) {
    Ensure.ensureArgumentNotNull(upperRightCorner);
    Ensure.ensureArgumentNotNull(legendConfiguration);
    Ensure.ensureArgumentNotNull(mapMetrics);
    this.upperRightCorner = upperRightCorner;
    this.legendConfiguration = legendConfiguration;
    this.mapMetrics = mapMetrics;
  }

  /**
   * The legend component, laid out at its preferred size in screen pixels.
   */
  private static JComponent createLegendComponent(
      IMapMetrics mapMetrics,
      ILegendConfiguration legendConfiguration) {
    JComponent component = new PrintLegendBuilder().createPrintComponent(
        MapModelUtilities.getPrintedLegendEntries(legendConfiguration.getLegendEntriesToPrint()),
        new LegendMapProperties(mapMetrics.getRenderWorldBox(), mapMetrics.getRenderScale()));
    // The size must be set before laying out, because doLayout places children inside the current
    // size; a component that was never sized has zero size and its children would get no room.
    component.setSize(component.getPreferredSize());
    layout(component);
    return component;
  }

  /**
   * Lays out the container and then each nested container, depth first, so every child already has
   * its size before its own children are placed.
   */
  private static void layout(Container container) {
    container.doLayout();
    for (Component child : container.getComponents()) {
      if (child instanceof Container) {
        layout((Container) child);
      }
    }
  }

  /**
   * The size the legend will take when printed with the given map metrics.
   */
  public static PhysicalDimension getForecastedLegendSize(
      IMapMetrics mapMetrics,
      ILegendConfiguration legendConfiguration) {
    // The size is in screen pixels; with a screen resolution of 96 dpi, for instance, 192 pixels
    // become 2 inches.
    Dimension size = createLegendComponent(mapMetrics, legendConfiguration).getSize();
    return new PhysicalDimension(size, ImageResolution.SCREEN.getDpi());
  }

  @Override
  public void print(
      Graphics2D graphics,
      ImageResolution requiredResolution,
      ImageResolution deviceResolution,
      ICancelable cancelable) {
    JComponent component = createLegendComponent(mapMetrics, legendConfiguration);
    // Works on a copy, so the translate and scale below do not stay on the caller's graphics; the
    // copy is disposed in the finally block.
    Graphics2D legendGraphics = (Graphics2D) graphics.create();
    try {
      // The layout is in screen pixels, so it is enlarged by device dpi over screen dpi; for
      // instance 300 dpi over 100 dpi gives 3.
      double scale = (double) deviceResolution.getDpi() / ImageResolution.SCREEN.getDpi();
      int right = upperRightCorner.getX().getInDots(deviceResolution.getDpi());
      int top = upperRightCorner.getY().getInDots(deviceResolution.getDpi());
      // The width is multiplied by the scale because it is still in screen pixels; for instance a
      // right edge at 1500 dots, a width of 200 pixels and a scale of 3 put the left edge at 900.
      legendGraphics.translate(right - component.getWidth() * scale, top);
      legendGraphics.scale(scale, scale);
      // printAll draws the component with all its children onto the translated and scaled copy.
      component.printAll(legendGraphics);
    }
    finally {
      legendGraphics.dispose();
    }
  }

  @Override
  public String toString() {
    return "LegendPrintable{" + upperRightCorner + "}"; //$NON-NLS-1$ //$NON-NLS-2$
  }
}
