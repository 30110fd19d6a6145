/*
 * Supplies the three boolean models and the file model that the import behavior page binds its
 * check boxes and error shapefile selector to.
 */
package de.gallanix.gis.sdo.management.layer.interchange.wizard.behavior;

import net.gallanix.commons.core.io.FileModel;
import net.gallanix.commons.core.model.BooleanModel;

public interface IImportBehaviorConfigurationModel {
  BooleanModel getOnlyValidateEnabledModel();

  BooleanModel getImportInErrorCaseEnabledModel();

  BooleanModel getErrorExportEnabledModel();

  FileModel getErrorShapeFileModel();
}
