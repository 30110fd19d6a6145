package de.gallanix.cadenza.pro.view.navigator;

import de.gallanix.cadenza.core.repository.repositories.NavigatorTreeType;

/**
 * Decides which kinds of navigator trees a navigator shows.
 */
public interface INavigatorTreeIdFilter
{
  boolean isActiveId(NavigatorTreeType id);
}
