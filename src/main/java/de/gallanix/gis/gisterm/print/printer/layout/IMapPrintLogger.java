/*
 * Receives progress events from map printing: each print call with its clip, how each layer is
 * printed, each tile rendered or skipped, and the end of a print run.
 */
package de.gallanix.gis.gisterm.print.printer.layout;

import gis.gisterm.gcore.GenericLayer;

import java.awt.Rectangle;

public interface IMapPrintLogger {
    public void logCallToPrint(Rectangle clipBounds);

    public void logPrintingRasterSizeRestrictedLayer(GenericLayer layer, int tileCount);

    public void logPrintingUnrestrictedLayer(GenericLayer layer);

    public void logSkippedTileByClip(GenericLayer genericLayer);

    public void logRenderTile(GenericLayer genericLayer);

    public void logPrintFinished();


}
