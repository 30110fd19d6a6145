/*
 * Rewrites the Source type of a vertical line element to the map designer's vertical line type.
 */
package de.gallanix.gis.mapdesigner.rml.converter;

import de.gallanix.gis.mapdesigner.element.MapDesignerReportElementType;

public class VerticalLineElementConverter extends AbstractSourceTypeAttributeConverter {

  public VerticalLineElementConverter() {
   super(MapDesignerReportElementType.TYPE_VERTICAL_LINE);
  }
}
