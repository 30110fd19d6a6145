package de.gallanix.cadenza.core.repository.properties;

// SKEL
public class NavigatorPropertyResolver
{
}
