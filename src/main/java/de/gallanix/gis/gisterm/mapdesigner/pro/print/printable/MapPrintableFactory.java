/*
 * Builds the printable for a map area framed by a coordinate border. The static entry point
 * creates a private factory holding the rendering options provider, the map model provider and the
 * scale flag. It pairs that factory with a border factory built from the current border and the
 * map's displayed world box. Both factories are handed to a bordered factory, which creates the
 * printable for the given area.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.print.printable;

import de.gallanix.gis.gisterm.print.printer.layout.IPrintable;
import de.gallanix.gis.gisterm.print.render.MapRenderingOptions;
import de.gallanix.gis.mapdesigner.IMapRenderingOptionsProvider;
import de.gallanix.gis.mapdesigner.element.ICoordinateBorder;
import de.gallanix.gisterm.pro.print.printer.layout.MapPrintable;
import de.gallanix.lib.basics.measure.PhysicalArea;

import gis.gisterm.map.IMapModelProvider;

import net.gallanix.commons.core.provider.IProvider;

public class MapPrintableFactory implements IPrintableFactory {

  private final IMapRenderingOptionsProvider renderingOptionsProvider;
  private final IMapModelProvider mapModelProvider;
  private final boolean printScaleValue;

  public static IPrintable createMapPrintable(
      final IProvider<ICoordinateBorder> coordinateBorderProvider,
      final IMapRenderingOptionsProvider renderingOptionsProvider,
      final IMapModelProvider mapModelProvider,
      final PhysicalArea area,
      final boolean printScaleValue) {
    final MapPrintableFactory mapFactory = new MapPrintableFactory(
        renderingOptionsProvider,
        mapModelProvider,
        printScaleValue);
    // The border is taken from its provider here, once per call, together with the display world
    // box of the map view as it is now.
    final ICoordinateBorder coordinateBorder = coordinateBorderProvider.getObject();
    final CoordinateBorderFactory coordinateFactory = new CoordinateBorderFactory(coordinateBorder,
        mapModelProvider.getMapModel().getViewProperties().getDisplayWorldBox());
    return new BorderedPrintableFactory(mapFactory, coordinateFactory).create(area);
  }

  private MapPrintableFactory(
      final IMapRenderingOptionsProvider renderingOptionsProvider,
      final IMapModelProvider mapModelProvider,
      final boolean printScaleValue) {
    this.renderingOptionsProvider = renderingOptionsProvider;
    this.mapModelProvider = mapModelProvider;
    this.printScaleValue = printScaleValue;
  }

  @Override
  public IPrintable create(final PhysicalArea area) {
    // Options are fetched on every create call, so each printable gets the options current when it
    // is created, not those current when the factory was made.
    final MapRenderingOptions renderingOptions = renderingOptionsProvider.getRenderingOptions();
    return new MapPrintable(
        area,
        mapModelProvider,
        renderingOptions,
        printScaleValue);
  }
}
