/*
 * Supplies the vertical-line element to a persister that builds on the horizontal-line persister
 * base class. It reuses that base class's persistence logic and overrides only its element factory
 * method.
 */
package de.gallanix.gis.mapdesigner.persistence;

import de.gallanix.cadenza.report.element.IReportElement;
import de.gallanix.cadenza.report.element.expansion.StaticWidthExpansion;
import de.gallanix.cadenza.report.element.line.VerticalLineReportElement;
import de.gallanix.cadenza.report.element.persister.AbstractHorizontalLineReportElementPersister;
import de.gallanix.gis.mapdesigner.element.MapDesignerReportElementType;

public class MapDesignerVerticalLineReportElementPersister extends AbstractHorizontalLineReportElementPersister<MapDesignLoadContext, MapDesignerReportElementType> {

  @Override
  protected IReportElement<MapDesignerReportElementType> createHorizontalLine() {
    // Creates a vertical line with a static width expansion. The cast through the raw
    // IReportElement type lets it be returned as the map-designer-typed element.
    return (IReportElement) new VerticalLineReportElement(MapDesignerReportElementType.TYPE_VERTICAL_LINE,
                                         new StaticWidthExpansion());
  }

}
