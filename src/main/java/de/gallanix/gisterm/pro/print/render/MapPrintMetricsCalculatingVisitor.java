/*
 * Builds the print metrics for one canvas strategy. The caller constructs it with the map's SRS,
 * display extent, print resolution, scale and physical size. The strategy type then accepts it,
 * which runs one visit method, and the caller reads the result through getMetrics.
 */
package de.gallanix.gisterm.pro.print.render;

import de.gallanix.gis.core.srs.Srs;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.print.IMapCanvasStrategyTypeVisitor;
import de.gallanix.gis.gisterm.print.MapCanvasStrategyType;
import de.gallanix.lib.basics.measure.PhysicalDimension;
import de.gallanix.lib.image.ImageResolution;

import gis.services.report.printmetrics.AccurateToExtentExpandingMapPrintMetrics;
import gis.services.report.printmetrics.AccurateToExtentMapPrintMetrics;
import gis.services.report.printmetrics.AccurateToScaleMapPrintMetrics;
import gis.services.report.printmetrics.IMapPrintMetrics;

public final class MapPrintMetricsCalculatingVisitor implements IMapCanvasStrategyTypeVisitor {

  /**
   * Null until a visit method runs; a later visit replaces an earlier result.
   */
  private IMapPrintMetrics metrics;

  private final IWorldBox displayWorldBox;
  private final ImageResolution printResolution;
  private final Srs srs;
  /**
   * Read only by the accurate-to-scale branch; the two extent-based strategies ignore it.
   */
  private final double scale;
  private final PhysicalDimension size;

  public MapPrintMetricsCalculatingVisitor(Srs srs, IWorldBox displayWorldBox, ImageResolution printResolution,
      double scale, PhysicalDimension size) {
    this.srs = srs;
    this.displayWorldBox = displayWorldBox;
    this.printResolution = printResolution;
    this.scale = scale;
    this.size = size;
  }

  @Override
  public void visitAccurateToScale(MapCanvasStrategyType type) {
    // Only this strategy receives the scale. The extent strategies work from the display box and
    // the physical size alone.
    this.metrics = new AccurateToScaleMapPrintMetrics(displayWorldBox, size, printResolution, scale, srs);
  }

  @Override
  public void visitAccurateToExtent(MapCanvasStrategyType type) {
    this.metrics = new AccurateToExtentMapPrintMetrics(displayWorldBox, size, printResolution, srs);
  }

  @Override
  public void visitAccurateToExtentExpanding(MapCanvasStrategyType type) {
    this.metrics = new AccurateToExtentExpandingMapPrintMetrics(displayWorldBox, size, printResolution, srs);
  }

  /**
   * Returns null if the strategy type has not accepted this visitor yet.
   */
  public IMapPrintMetrics getMetrics() {
    return metrics;
  }
}
