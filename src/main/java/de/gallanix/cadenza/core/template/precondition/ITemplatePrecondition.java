package de.gallanix.cadenza.core.template.precondition;

// SKEL
public interface ITemplatePrecondition
{
}
