package de.gallanix.gis.mapdesigner.rml.converter;

import de.gallanix.gis.mapdesigner.element.MapDesignerReportElementType;

/**
 * Retags north arrows with the MapDesigner north arrow type.
 */
public class NorthArrowElementConverter extends AbstractSourceTypeAttributeConverter {

  public NorthArrowElementConverter() {
    super(MapDesignerReportElementType.TYPE_NORTH_ARROW);
  }

}
