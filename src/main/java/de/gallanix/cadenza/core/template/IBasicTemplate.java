package de.gallanix.cadenza.core.template;

// SKEL
public interface IBasicTemplate
{
}
