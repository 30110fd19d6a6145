package de.gallanix.cadenza.core.xml;

// SKEL
public class FontAttribute
{
}
