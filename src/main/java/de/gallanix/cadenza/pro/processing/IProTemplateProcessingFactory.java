package de.gallanix.cadenza.pro.processing;

import de.gallanix.cadenza.core.extensions.IPlatformExtension;
import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.result.ITableResultFactory;
import de.gallanix.cadenza.core.usermanagement.ISavedTemplateData;

/**
 * Platform extension that makes the processings of its template types: one that creates a new
 * template and those executing saved templates.
 */
public interface IProTemplateProcessingFactory extends IPlatformExtension
{
  /** @return the processing creating a new template for the results, or null if this factory makes none */
  IProProcessing createNewProcessing(ICadenzaModel cadenzaModel, ITableResultFactory resultFactory);

  /** @return the processing executing the template on the results, or null if the type is not one of this factory */
  IProTemplateProcessing createExecuteProcessing(ICadenzaModel cadenzaModel, ITableResultFactory resultFactory,
      ISavedTemplateData templateData);
}
