/*
 * Bundles the template description to process with the factory that creates the table results for
 * it; both are fixed at construction.
 */
package de.gallanix.cadenza.core.businessobject.processing;

import de.gallanix.cadenza.core.businessobject.ITemplateDescription;
import de.gallanix.cadenza.core.result.ITableResultFactory;

import net.gallanix.commons.core.util.Ensure;

/**
 * What a template is processed on: the template and the factory of the results.
 */
public class TemplateProcessingBaseObject
{
  private final ITemplateDescription templateDescription;
  private final ITableResultFactory resultFactory;

  public TemplateProcessingBaseObject(final ITemplateDescription templateDescription, final ITableResultFactory resultFactory)
  {
    // A null template fails here at construction, so getTemplateDescription never returns null.
    Ensure.ensureArgumentNotNull(templateDescription);
    this.templateDescription = templateDescription;
    // The result factory is not checked and may be null.
    this.resultFactory = resultFactory;
  }

  public ITemplateDescription getTemplateDescription()
  {
    return templateDescription;
  }

  public ITableResultFactory getResultFactory()
  {
    return resultFactory;
  }
}
