/*
 * Rewrites the Source type of a static text element to the map designer text type.
 */
package de.gallanix.gis.mapdesigner.rml.converter;

import de.gallanix.gis.mapdesigner.element.MapDesignerReportElementType;

public class TextElementConverter extends AbstractSourceTypeAttributeConverter {

  public TextElementConverter() {
   super(MapDesignerReportElementType.TYPE_TEXT);
  }
}
