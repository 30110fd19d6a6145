/*
 * Declares how the description of a stored template is looked up from its template type, its
 * repository item key and its business object type. A failed lookup throws
 * NoSuchTemplateException.
 */
package de.gallanix.cadenza.core.repository.repositories;

import de.gallanix.cadenza.api.exception.NoSuchTemplateException;
import de.gallanix.cadenza.api.template.TemplateType;
import de.gallanix.cadenza.core.businessobject.ICadenzaObjectTypeDescription;
import de.gallanix.cadenza.core.businessobject.ITemplateDescription;
import de.gallanix.cadenza.core.usermanagement.IRepositoryItemKey;

/**
 * Finds the stored templates.
 */
public interface ITemplateDescriptionProvider
{
  ITemplateDescription getTemplateDescription(
      TemplateType type,
      IRepositoryItemKey itemKey,
      ICadenzaObjectTypeDescription objectType) throws NoSuchTemplateException;
}
