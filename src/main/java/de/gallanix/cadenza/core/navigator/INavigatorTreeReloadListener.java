package de.gallanix.cadenza.core.navigator;

// SKEL
public interface INavigatorTreeReloadListener
{
}
