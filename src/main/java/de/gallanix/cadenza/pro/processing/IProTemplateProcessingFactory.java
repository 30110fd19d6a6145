package de.gallanix.cadenza.pro.processing;

import de.gallanix.cadenza.core.extensions.IPlatformExtension;
import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.result.ITableResultFactory;
import de.gallanix.cadenza.core.usermanagement.ISavedTemplateData;

/**
 * Platform extension that makes the processings executing saved templates of its template types.
 */
public interface IProTemplateProcessingFactory extends IPlatformExtension
{
  /** @return the processing executing the template on the results, or null if the type is not one of this factory */
  IProTemplateProcessing createExecuteProcessing(ICadenzaModel cadenzaModel, ITableResultFactory resultFactory,
      ISavedTemplateData templateData);
}
