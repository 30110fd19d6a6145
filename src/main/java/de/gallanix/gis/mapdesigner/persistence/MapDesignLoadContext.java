/*
 * Carries the state the element persisters share during one map design load. It holds the map
 * model and rendering options providers handed to newly built elements. It also holds the
 * positioning of the loaded map, which the map persister sets and the legend persister reads as
 * the map size.
 */
package de.gallanix.gis.mapdesigner.persistence;

import de.gallanix.cadenza.report.positioning.AbsolutePositioning;
import de.gallanix.gis.mapdesigner.IMapRenderingOptionsProvider;
import de.gallanix.lib.basics.measure.IDimensionProvider;
import de.gallanix.lib.basics.measure.PhysicalDimension;
import de.gallanix.lib.basics.measure.Unit;

import gis.gisterm.map.IMapModelProvider;

public class MapDesignLoadContext {

  private final IMapModelProvider mapModelProvider;
  private final IMapRenderingOptionsProvider optionsProvider;
  private AbsolutePositioning mapPositioning;

  public MapDesignLoadContext(IMapModelProvider mapModelManager,
      IMapRenderingOptionsProvider optionsProvider) {
    this.mapModelProvider = mapModelManager;
    this.optionsProvider = optionsProvider;
  }

  public IMapModelProvider getMapModelProvider() {
    return mapModelProvider;
  }

  public IDimensionProvider getMapDimensionProvider() {
    // The returned provider reads mapPositioning on every call rather than once, so a legend built
    // before the map element still reports the map's size later; until a map is loaded it gives 0
    // by 0 cm.
    return new IDimensionProvider() {
      @Override
      public PhysicalDimension getDimension() {
        if (mapPositioning == null) {
          return new PhysicalDimension(0, 0, Unit.CENTIMETER);
        }
        return mapPositioning.getSize();
      }
    };
  }

  public void setMapPositioning(AbsolutePositioning positioning) {
    mapPositioning = positioning;
  }

  public IMapRenderingOptionsProvider getOptionsProvider() {
    return optionsProvider;
  }

}
