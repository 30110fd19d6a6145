package de.gallanix.cadenza.core.usermanagement;

import de.gallanix.cadenza.core.businessobject.ITemplateDescription;

/**
 * A stored template as seen by the user.
 */
public interface ISavedTemplateData
{
  ITemplateDescription getTemplateDescription();
}
