package de.gallanix.cadenza.core.template;

import de.gallanix.cadenza.core.template.precondition.ITemplatePrecondition;

/**
 * A template: tells what it needs of the results it is applied to.
 */
public interface IBasicTemplate
{
  ITemplatePrecondition getPrecondition();
}
