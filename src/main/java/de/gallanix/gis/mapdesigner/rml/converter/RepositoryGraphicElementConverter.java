/*
 * Rewrites the Source type of a repository graphic element to the repository image type.
 */
package de.gallanix.gis.mapdesigner.rml.converter;

import de.gallanix.gis.mapdesigner.element.MapDesignerReportElementType;

public class RepositoryGraphicElementConverter extends AbstractSourceTypeAttributeConverter {

  public RepositoryGraphicElementConverter() {
    super(MapDesignerReportElementType.TYPE_REPOSITORY_IMAGE);
  }

}
