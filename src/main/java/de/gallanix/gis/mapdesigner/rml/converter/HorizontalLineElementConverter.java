/*
 * Rewrites the Source type of a horizontal line element to the map designer's horizontal line
 * type.
 */
package de.gallanix.gis.mapdesigner.rml.converter;

import de.gallanix.gis.mapdesigner.element.MapDesignerReportElementType;

public class HorizontalLineElementConverter extends AbstractSourceTypeAttributeConverter {

  public HorizontalLineElementConverter() {
    super(MapDesignerReportElementType.TYPE_HORIZONTAL_LINE);
  }

}
