package de.gallanix.cadenza.pro.view.navigator.reload;

import java.awt.Component;

/**
 * A navigator node whose content can be read anew.
 */
public interface IReloadable
{
  void reload(Component parentComponent);
}
