package de.gallanix.cadenza.core.template;

// SKEL
public class NamedTemplate
{
}
