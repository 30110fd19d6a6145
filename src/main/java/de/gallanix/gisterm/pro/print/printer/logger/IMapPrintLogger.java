/*
 * Callbacks a map print reports through: one per print call, one per layer with its tile count,
 * one per tile rendered or skipped by clip, and one when printing has finished.
 */
package de.gallanix.gisterm.pro.print.printer.logger;

import gis.gisterm.gcore.GenericLayer;

import java.awt.Rectangle;

public interface IMapPrintLogger {

  public void logCallToPrint(Rectangle clipBounds);

  public void logPrintingRasterSizeRestrictedLayer(GenericLayer layer, int tileCount);

  public void logPrintingUnrestrictedLayer(GenericLayer layer);

  public void logSkippedTileByClip(GenericLayer layer);

  public void logRenderTile(GenericLayer layer);

  public void logPrintFinished();

}
