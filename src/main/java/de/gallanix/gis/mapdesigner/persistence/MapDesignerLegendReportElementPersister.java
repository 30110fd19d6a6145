/*
 * Stores a legend as an empty legend tag, with no legend setting written, so a load rebuilds the
 * legend purely from the load context. The loaded legend gets a context that forwards options, map
 * model and map size to the shared MapDesignLoadContext. That way it follows the map loaded into
 * the same design.
 */
package de.gallanix.gis.mapdesigner.persistence;

import de.gallanix.cadenza.report.element.IReportElement;
import de.gallanix.cadenza.report.persistence.registry.IReportElementPersister;
import de.gallanix.cadenza.report.persistence.save.ReportSaveContext;
import de.gallanix.cadenza.report.positioning.IPositioning;
import de.gallanix.gis.mapdesigner.IMapRenderingOptionsProvider;
import de.gallanix.gis.mapdesigner.element.ILegendReportElementContext;
import de.gallanix.gis.mapdesigner.element.LegendReportElement;
import de.gallanix.gis.mapdesigner.element.MapDesignerReportElementType;
import de.gallanix.lib.basics.measure.IDimensionProvider;
import de.gallanix.lib.basics.measure.PhysicalPosition;
import de.gallanix.lib.basics.measure.Unit;

import gis.gisterm.map.IMapModelProvider;

import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class MapDesignerLegendReportElementPersister
    implements
      IReportElementPersister<MapDesignLoadContext, MapDesignerReportElementType> {

  private static final String TAG_LEGEND = "legend";

  public boolean isPersistenceEnabled(IReportElement<MapDesignerReportElementType> element) {
    return true;
  }

  @Override
  public IReportElement<MapDesignerReportElementType> load(Element element,
      final MapDesignLoadContext context, IPositioning positioning) {
    // An element with any other tag name yields null instead of a legend.
    if (!element.getName().equals(TAG_LEGEND)) {
      return null;
    }
    return new LegendReportElement(new ILegendReportElementContext() {

      @Override
      public PhysicalPosition getPosition() {
        // Fixed origin at 0, 0 cm; neither the element nor the positioning argument is read for
        // it.
        return new PhysicalPosition(0, 0, Unit.CENTIMETER);
      }

      @Override
      public IMapRenderingOptionsProvider getOptionsProvider() {
        return context.getOptionsProvider();
      }

      @Override
      public IDimensionProvider getMapSizeProvider() {
        // The provider reads the map's positioning only when asked, so the legend sees the map
        // size even if the map element is loaded after it.
        return context.getMapDimensionProvider();
      }

      @Override
      public IMapModelProvider getMapModelProvider() {
        return context.getMapModelProvider();
      }
    });

  }

  public Element save(IReportElement<MapDesignerReportElementType> element, ReportSaveContext context) {
    // A null element yields no XML; any other legend is saved as the bare tag.
    if (element == null) {
      return null;
    }
    return DocumentHelper.createElement(TAG_LEGEND);
  }

}
