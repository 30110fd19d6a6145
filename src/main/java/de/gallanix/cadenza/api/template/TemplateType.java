package de.gallanix.cadenza.api.template;

// SKEL
public enum TemplateType
{
}
