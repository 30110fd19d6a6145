package de.gallanix.cadenza.core.template.util;

// SKEL
public class TableAttributeDescriptionUtilities
{
}
