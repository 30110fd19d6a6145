/*
 * Supplies map designer horizontal lines to the inherited horizontal line persister, bound to
 * MapDesignLoadContext.
 */
package de.gallanix.gis.mapdesigner.persistence;

import de.gallanix.cadenza.report.element.IReportElement;
import de.gallanix.cadenza.report.element.expansion.StaticHeightExpansion;
import de.gallanix.cadenza.report.element.line.HorizontalLineReportElement;
import de.gallanix.cadenza.report.element.persister.AbstractHorizontalLineReportElementPersister;
import de.gallanix.gis.mapdesigner.element.MapDesignerReportElementType;

public class MapDesignerHorizontalLineReportElementPersister
    extends
    AbstractHorizontalLineReportElementPersister<MapDesignLoadContext, MapDesignerReportElementType> {

  /**
   * Each call builds a new line of type TYPE_HORIZONTAL_LINE with a static height expansion; the
   * raw cast fits it to the declared element type.
   */
  protected IReportElement<MapDesignerReportElementType> createHorizontalLine() {
    return (IReportElement) new HorizontalLineReportElement(
        MapDesignerReportElementType.TYPE_HORIZONTAL_LINE, new StaticHeightExpansion());
  }
}
