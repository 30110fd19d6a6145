package de.gallanix.cadenza.core.navigator;

/**
 * Told before and after the navigator trees are built anew.
 */
public interface INavigatorTreeReloadListener
{
  void navigatorTreesReloading();

  void navigatorTreesReloaded();
}
