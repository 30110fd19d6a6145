package gis.services.debug.modules;

import javax.swing.JMenuItem;

/**
 * Interface for debugging modules that expose their debugging actions through a menu item.
 */
@Deprecated
public interface IDebuggingModule {

  /**
   * Returns the menu entry that holds all of this module's actions.
   */
  JMenuItem getDebugMenuItem();
}
