/*
 * Writes map printing events to the internal debug log with a PRINT: prefix, and keeps tile
 * counters per layer plus a count of print calls. Each tile event updates the layer's counters and
 * logs the running totals at once. logPrintFinished logs the call count and the totals of every
 * layer that has counters. The state lives in the instance, so the counts build up over all print
 * runs that share one logger.
 */
package de.gallanix.gis.gisterm.print.printer.layout;

import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gisterm.gcore.GenericLayer;

import java.awt.Rectangle;
import java.util.LinkedHashMap;
import java.util.Map;

public class MapPrintDebugLogger implements IMapPrintLogger {

    private static final Logger logger = Logging.getInternalLogger(MapPrintDebugLogger.class);
    /**
     * Insertion order makes the final summary list layers in the order they first produced a tile
     * event. Layers printed unrestricted never get an entry here, so they do not appear in the
     * summary.
     */
    private final Map<GenericLayer, TileStatistics> tileStatisticsByLayer = new LinkedHashMap<GenericLayer, TileStatistics>();
    private int callsToPrintCount = 0;

    private void print(String messageText) {
        logger.debug("PRINT: " + messageText); //$NON-NLS-1$
    }

    private void print(String messageText, GenericLayer layer) {
        print(messageText + " " + layer.getClass().getName() + " " + layer.getName()); //$NON-NLS-1$ //$NON-NLS-2$
    }

    @Override
    public void logCallToPrint(Rectangle clipBounds) {
        // The logged number is zero-based: the first call logs 0, and the counter is raised only
        // afterwards.
        print("call to print " + callsToPrintCount + " with clip " + clipBounds); //$NON-NLS-1$ //$NON-NLS-2$
        callsToPrintCount++;
    }

    @Override
    public void logPrintingRasterSizeRestrictedLayer(GenericLayer layer, int tileCount) {
        print("printing rasterSizeRestricted as " + tileCount + " tiles " + layer.getClass().getName() + " " + layer.getName()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        // Replaces rather than adds, so a layer printed again keeps only its latest tile count
        // while its rendered and skipped counts keep growing.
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
        for (GenericLayer layer : tileStatisticsByLayer.keySet()) {
            printTileStatistics(layer);
        }

    }

    private void printTileStatistics(GenericLayer layer) {
        TileStatistics tileStatistics = getTileStatistics(layer);
        print(" tiles= " + tileStatistics.tileCount + " rendered= " + tileStatistics.renderedTileCount //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                + " skipped= " + tileStatistics.skippedByClipTileCount, layer); //$NON-NLS-1$

    }

    private TileStatistics getTileStatistics(GenericLayer layer) {

        // Counters are created lazily, so any layer works as a key without being registered first.
        if (!tileStatisticsByLayer.containsKey(layer)) {
            tileStatisticsByLayer.put(layer, new TileStatistics());
        }
        return tileStatisticsByLayer.get(layer);

    }

    private final static class TileStatistics {

        public int tileCount;
        public int renderedTileCount;
        public int skippedByClipTileCount;
    }

}
