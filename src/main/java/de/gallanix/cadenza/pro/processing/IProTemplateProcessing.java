package de.gallanix.cadenza.pro.processing;

import de.gallanix.cadenza.api.template.TemplateType;
import de.gallanix.cadenza.core.businessobject.ITemplateDescription;
import de.gallanix.cadenza.core.businessobject.processing.TemplateProcessingBaseObject;
import de.gallanix.cadenza.core.businessobject.processing.TemplateProcessingType;
import de.gallanix.cadenza.core.usermanagement.ISavedTemplateData;

/**
 * A processing of a saved template.
 */
public interface IProTemplateProcessing extends IProProcessing
{
  TemplateType getTemplateType();

  ISavedTemplateData getSavedTemplateData();

  ITemplateDescription getTemplateDescription();

  /** @return the template and the results it is processed on */
  TemplateProcessingBaseObject getBaseObject();

  TemplateProcessingType getProcessingType();
}
