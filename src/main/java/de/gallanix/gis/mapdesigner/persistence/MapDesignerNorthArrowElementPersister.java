/*
 * Plugs map designer elements into the inherited north arrow persister: a
 * MapDesignerNorthArrowReportElement as the arrow, and a DefectiveReportElement that carries a
 * given exception.
 */
package de.gallanix.gis.mapdesigner.persistence;

import de.gallanix.cadenza.report.element.DefectiveReportElement;
import de.gallanix.cadenza.report.element.IReportElement;
import de.gallanix.gis.mapdesigner.element.MapDesignerNorthArrowReportElement;
import de.gallanix.gis.mapdesigner.element.MapDesignerReportElementType;

import gis.services.report.persister.AbstractNorthArrowElementPersister;

import java.io.IOException;

public class MapDesignerNorthArrowElementPersister
    extends
      AbstractNorthArrowElementPersister<MapDesignLoadContext, MapDesignerReportElementType> {

  @Override
  protected IReportElement<MapDesignerReportElementType> createNorthArrow() throws IOException {
    return new MapDesignerNorthArrowReportElement();
  }

  @Override
  protected IReportElement<MapDesignerReportElementType> createDefectiveReportElement(Exception e) {
    // Wraps the exception in an element of type TYPE_DEFECTIVE; the raw cast fits it to the
    // declared element type.
    return (IReportElement) new DefectiveReportElement(e,
        MapDesignerReportElementType.TYPE_DEFECTIVE);
  }

}
