package de.gallanix.cadenza.core.businessobject.processing;

// SKEL
public enum TemplateProcessingType
{
}
