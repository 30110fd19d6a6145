/*
 * Implements the print logger by writing debug messages prefixed "PRINT:" and keeping counters. It
 * counts print calls and, for each layer, the total tiles, rendered tiles and tiles skipped by
 * clip. Per-layer statistics are created on first use and kept in first-seen order, so the final
 * summary lists layers in that order. Nothing is ever reset, so counts cover the whole life of the
 * instance.
 */
package de.gallanix.gisterm.pro.print.printer.logger;

import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gisterm.gcore.GenericLayer;

import java.awt.Rectangle;
import java.util.LinkedHashMap;
import java.util.Map;

public class MapPrintDebugLogger implements IMapPrintLogger {
  private static final Logger logger = Logging.getLogger(MapPrintDebugLogger.class);

  /**
   * A LinkedHashMap keeps layers in the order they were first reported, which is the order
   * logPrintFinished prints them in.
   */
  private final Map<GenericLayer, TileStatistics> tileStatisticsByLayer = new LinkedHashMap<GenericLayer, TileStatistics>();
  private int callsToPrintCount = 0;

  private void print(String messageText) {
    logger.debug("PRINT: " + messageText); //$NON-NLS-1$
  }

  private void print(String messageText, GenericLayer layer) {
    print(messageText + " " + layer.getClass().getName() + " " + layer.getName()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
  }

  @Override
  public void logCallToPrint(Rectangle clipBounds) {
    // The count is logged before it is incremented, so the first call shows as 0.
    print("call to print " + callsToPrintCount + " with clip " + clipBounds); //$NON-NLS-1$ //$NON-NLS-2$
    callsToPrintCount++;
  }

  @Override
  public void logPrintingRasterSizeRestrictedLayer(GenericLayer layer, int tileCount) {
    print("printing rasterSizeRestricted as " + tileCount + " tiles " + layer.getClass().getName() + " " + layer.getName()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
    // The tile count is overwritten, not added. A layer logged twice therefore shows its last tile
    // count, while its rendered and skipped counts keep growing.
    getTileStatistics(layer).tileCount = tileCount;
  }

  @Override
  public void logPrintingUnrestrictedLayer(GenericLayer layer) {
    print("printing unrestricted", layer); //$NON-NLS-1$
  }

  @Override
  public void logSkippedTileByClip(GenericLayer layer) {
    getTileStatistics(layer).skippedByClipTileCount++;
    print("Skipped tile by clipping", layer); //$NON-NLS-1$
    printTileStatistics(layer);
  }

  @Override
  public void logRenderTile(GenericLayer layer) {
    getTileStatistics(layer).renderedTileCount++;
    print("Rendering tile", layer); //$NON-NLS-1$
    printTileStatistics(layer);
  }

  @Override
  public void logPrintFinished() {
    print("finished Printing: "); //$NON-NLS-1$
    print(callsToPrintCount + " calls to print"); //$NON-NLS-1$
    // printTileStatistics looks up existing keys only, so the map is not changed while its key set
    // is iterated.
    for (final GenericLayer layer : tileStatisticsByLayer.keySet()) {
      printTileStatistics(layer);
    }
  }

  private void printTileStatistics(GenericLayer layer) {
    final TileStatistics tileStatistics = getTileStatistics(layer);
    print(" tiles= " + tileStatistics.tileCount + " rendered= " + tileStatistics.renderedTileCount + " skipped= " //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        + tileStatistics.skippedByClipTileCount, layer);
  }

  /**
   * Creates zeroed statistics for a layer the first time it is seen; later calls return the same
   * object.
   */
  private TileStatistics getTileStatistics(GenericLayer layer) {
    if (!tileStatisticsByLayer.containsKey(layer)) {
      tileStatisticsByLayer.put(layer, new TileStatistics());
    }
    return tileStatisticsByLayer.get(layer);
  }

  /**
   * Mutable counters, all starting at zero, changed in place through getTileStatistics.
   */
  private static final class TileStatistics {
    public int tileCount;
    public int renderedTileCount;
    public int skippedByClipTileCount;
  }
}
