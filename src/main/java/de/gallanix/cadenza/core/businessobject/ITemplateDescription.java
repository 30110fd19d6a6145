package de.gallanix.cadenza.core.businessobject;

import de.gallanix.cadenza.api.template.TemplateType;
import de.gallanix.cadenza.core.usermanagement.IRepositoryItemKey;

/**
 * Describes a stored template: its name and kind.
 */
public interface ITemplateDescription
{
  String getName();

  TemplateType getTemplateType();

  /** The repository item the template is stored as. */
  IRepositoryItemKey getItemKey();
}
