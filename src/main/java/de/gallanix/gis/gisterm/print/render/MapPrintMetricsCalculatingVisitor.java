/*
 * Chooses and builds the print metrics for a map canvas strategy. Each visit method builds the
 * metrics for one strategy from the constructor values and stores them. getMetrics returns
 * whatever the last visit stored, or null if no visit has run.
 */
package de.gallanix.gis.gisterm.print.render;

import de.gallanix.gis.core.srs.ISrs;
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
   * The only mutable field; each visit overwrites it.
   */
  private IMapPrintMetrics metrics;
  private final ImageResolution printResolution;
  private final double targetScale;
  private final ISrs srs;
  private final IWorldBox displayWorldBox;
  private final PhysicalDimension size;
  private final double currentScale;

  public MapPrintMetricsCalculatingVisitor(
      ISrs srs,
      IWorldBox displayWorldBox,
      ImageResolution printResolution,
      double targetScale,
      double currentScale,
      PhysicalDimension size) {
    this.srs = srs;
    this.displayWorldBox = displayWorldBox;
    this.printResolution = printResolution;
    this.targetScale = targetScale;
    this.currentScale = currentScale;
    this.size = size;
  }

  @Override
  public void visitAccurateToScale(MapCanvasStrategyType type) {
    // Only the accurate-to-scale case uses the target scale from the rendering options.
    metrics = new AccurateToScaleMapPrintMetrics(
        displayWorldBox,
        size,
        printResolution,
        targetScale,
        srs);
  }

  @Override
  public void visitAccurateToExtent(MapCanvasStrategyType type) {
    // Extent metrics use neither scale, only the displayed box, print size, resolution and
    // reference system.
    metrics = new AccurateToExtentMapPrintMetrics(
        displayWorldBox,
        size,
        printResolution,
        srs);
  }

  @Override
  public void visitAccurateToExtentExpanding(MapCanvasStrategyType type) {
    // Both expanding variants take the current display scale. They differ only in the flag, which
    // is false here and true for the true-to-scale variant.
    metrics = new AccurateToExtentExpandingMapPrintMetrics(
        displayWorldBox,
        size,
        printResolution,
        currentScale,
        false,
        srs);
  }

  @Override
  public void visitAccurateToExtentExpandingTrueToScale(MapCanvasStrategyType type) {
    metrics = new AccurateToExtentExpandingMapPrintMetrics(
        displayWorldBox,
        size,
        printResolution,
        currentScale,
        true,
        srs);
  }

  public IMapPrintMetrics getMetrics() {
    return metrics;
  }
}
