/*
 * Ties the stored description of a template to the factory that creates the results it is applied
 * to. The name and repository key are read from the description on each call rather than kept
 * here.
 */
package de.gallanix.cadenza.core.template;

import de.gallanix.cadenza.core.businessobject.ITemplateDescription;
import de.gallanix.cadenza.core.result.ITableResultFactory;
import de.gallanix.cadenza.core.usermanagement.IRepositoryItemKey;

import net.gallanix.commons.core.util.Ensure;

/**
 * A stored template together with the factory of the results it is applied to.
 */
public abstract class NamedTemplate
{
  private final ITableResultFactory resultFactory;
  private final ITemplateDescription templateDescription;

  protected NamedTemplate(final ITableResultFactory resultFactory, final ITemplateDescription templateDescription)
  {
    // Only the description must be non-null; the result factory may be null, and getResultFactory
    // then returns null.
    Ensure.ensureArgumentNotNull(templateDescription);
    this.resultFactory = resultFactory;
    this.templateDescription = templateDescription;
  }

  public ITableResultFactory getResultFactory()
  {
    return resultFactory;
  }

  public String getName()
  {
    return templateDescription.getName();
  }

  public IRepositoryItemKey getRepositoryItemKey()
  {
    return templateDescription.getItemKey();
  }

  public ITemplateDescription getTemplateDescription()
  {
    return templateDescription;
  }
}
