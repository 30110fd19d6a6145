package de.gallanix.cadenza.core.businessobject.processing;

/**
 * What is done with a template.
 */
public enum TemplateProcessingType
{
  EXECUTE,
  EDIT,
  CREATE;
}
