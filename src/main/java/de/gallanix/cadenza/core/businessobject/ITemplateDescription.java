package de.gallanix.cadenza.core.businessobject;

import de.gallanix.cadenza.api.template.TemplateType;

/**
 * Describes a stored template: its name and kind.
 */
public interface ITemplateDescription
{
  String getName();

  TemplateType getTemplateType();
}
