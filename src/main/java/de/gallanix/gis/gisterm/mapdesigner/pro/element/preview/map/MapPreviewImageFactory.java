/*
 * Creates the printable for a map report element's preview by delegating to MapPrintableFactory
 * with the element's coordinate border, rendering options and map model providers. The printable
 * covers an area anchored at the origin in points, with the size the base factory requests, so
 * each preview is drawn from the origin regardless of the element's position on the page.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.element.preview.map;

import de.gallanix.gis.gisterm.mapdesigner.pro.element.preview.AbstractPreviewImageFactory;
import de.gallanix.gis.gisterm.mapdesigner.pro.print.printable.MapPrintableFactory;
import de.gallanix.gis.gisterm.print.printer.layout.IPrintable;
import de.gallanix.gis.mapdesigner.IMapRenderingOptionsProvider;
import de.gallanix.gis.mapdesigner.element.ICoordinateBorder;
import de.gallanix.lib.basics.measure.PhysicalArea;
import de.gallanix.lib.basics.measure.PhysicalDimension;
import de.gallanix.lib.basics.measure.PhysicalPosition;
import de.gallanix.lib.basics.measure.Unit;

import gis.gisterm.map.IMapModelProvider;

import net.gallanix.commons.core.provider.IProvider;

public class MapPreviewImageFactory extends AbstractPreviewImageFactory {

  private final IMapModelProvider mapModelProvider;
  private final IMapRenderingOptionsProvider renderingOptionsProvider;
  private final IProvider<ICoordinateBorder> coordinateBorderProvider;

  public MapPreviewImageFactory(
      IProvider<ICoordinateBorder> coordinateBorderProvider,
      IMapModelProvider mapModelProvider,
      IMapRenderingOptionsProvider renderingOptionsProvider) {
    this.coordinateBorderProvider = coordinateBorderProvider;
    this.mapModelProvider = mapModelProvider;
    this.renderingOptionsProvider = renderingOptionsProvider;
  }

  @Override
  protected IPrintable createPrintable(PhysicalDimension size) {
    // The position is zero in points, while the size keeps whatever units the caller supplied.
    PhysicalPosition position = new PhysicalPosition(0.0, 0.0, Unit.POINTS);
    PhysicalArea area = new PhysicalArea(position, size);
    return MapPrintableFactory.createMapPrintable(
        coordinateBorderProvider,
        renderingOptionsProvider,
        mapModelProvider,
        area,
        true);
  }

}
