/*
 * Builds the printable for a map area, optionally framed by coordinate labels. createMapPrintable
 * is the entry point: it creates this factory for the map content and a CoordinateBorderFactory
 * for the frame, then lets BorderedPrintableFactory place the map inside the inner area the border
 * leaves.
 */
package de.gallanix.gis.mapdesigner.print.printable;

import de.gallanix.gis.gisterm.print.printer.layout.IPrintable;
import de.gallanix.gis.gisterm.print.printer.layout.MapPrintable;
import de.gallanix.gis.gisterm.print.render.MapRenderingOptions;
import de.gallanix.gis.mapdesigner.IMapRenderingOptionsProvider;
import de.gallanix.gis.mapdesigner.element.ICoordinateBorder;
import de.gallanix.lib.basics.measure.PhysicalArea;
import de.gallanix.lib.basics.measure.PhysicalDimension;

import gis.gisterm.map.IMapModelProvider;

import net.gallanix.commons.core.provider.IProvider;

public class MapPrintableFactory implements IPrintableFactory {

  private final IMapRenderingOptionsProvider renderingOptionsProvider;
  private final IMapModelProvider mapModelProvider;
  private final boolean printScaleValue;
  private final PhysicalDimension displaySize;

  public static IPrintable createMapPrintable(
      IProvider<ICoordinateBorder> coordinateBorderProvider,
      IMapRenderingOptionsProvider renderingOptionsProvider,
      IMapModelProvider mapModelProvider,
      PhysicalArea area,
      PhysicalDimension displaySize,
      boolean printScaleValue) {
    MapPrintableFactory mapFactory = new MapPrintableFactory(renderingOptionsProvider,
        mapModelProvider, printScaleValue, displaySize);
    // The border settings and the model's display world box are fetched once, when this method
    // runs, and handed to the frame factory; the world box supplies the values the frame prints.
    ICoordinateBorder coordinateBorder = coordinateBorderProvider.getObject();
    CoordinateBorderFactory coordinateFactory = new CoordinateBorderFactory(coordinateBorder,
        mapModelProvider.getMapModel().getViewProperties().getDisplayWorldBox());
    return new BorderedPrintableFactory(mapFactory, coordinateFactory).create(area);
  }

  /**
   * Private, so instances come only from createMapPrintable.
   */
  private MapPrintableFactory(
      IMapRenderingOptionsProvider renderingOptionsProvider,
      IMapModelProvider mapModelProvider,
      boolean printScaleValue,
      PhysicalDimension displaySize) {
    this.renderingOptionsProvider = renderingOptionsProvider;
    this.mapModelProvider = mapModelProvider;
    this.printScaleValue = printScaleValue;
    this.displaySize = displaySize;
  }

  @Override
  public IPrintable create(PhysicalArea area) {
    // Rendering options are requested on every create call and not stored, so each printable gets
    // the provider's current options.
    MapRenderingOptions renderingOptions = renderingOptionsProvider.getRenderingOptions();

    return new MapPrintable(area, mapModelProvider, renderingOptions, displaySize, printScaleValue);
  }
}
