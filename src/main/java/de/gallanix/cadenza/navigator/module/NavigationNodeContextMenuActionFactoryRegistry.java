package de.gallanix.cadenza.navigator.module;

// SKEL
public class NavigationNodeContextMenuActionFactoryRegistry
{
}
