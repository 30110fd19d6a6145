/*
 * Contract for the source of GISterm's menu and toolbar actions and its theme navigator. Callers
 * bind the returned SmartAction objects to menu items and toolbar buttons. In
 * DefaultGIStermController most getters build a new action per call, the stop action is shared,
 * and getThemeBrowserAction can return null.
 */
package gis.services.guiconfigurator;

import gis.gisterm.dialog.ThemeNavigator;

import net.gallanix.commons.swing.action.SmartAction;

public interface GIStermController {

  SmartAction getNewMapViewAction();

  SmartAction getCloseViewAction();

  SmartAction getPrintViewAction();

  SmartAction getMessagesAction();

  SmartAction getCloseAction();

  SmartAction getEditCurrentMapProperties();

  /**
   * Can return null when the theme browser is switched off in the properties.
   */
  SmartAction getThemeBrowserAction();

  SmartAction getNotesLayerAction();

  SmartAction getHelpAction();

  SmartAction getWebLoginAction();

  SmartAction getChangeExtentAction();

  SmartAction getRedrawAction();

  SmartAction getZoomLastAction();

  SmartAction getZoomAllAction();

  SmartAction getRemoveLayerAction();

  SmartAction getHelpContentsAction();

  SmartAction getSearchAction();

  SmartAction getAboutGIStermAction();

  /**
   * DefaultGIStermController returns one cached instance, which starts disabled.
   */
  SmartAction getStopCurrentQueriesAction();

  ThemeNavigator getThemeNavigator();

  SmartAction getLoadShapefileToLocator();

  SmartAction getLoadMmlToLocator();

  SmartAction getZoomToExtentAction();

  SmartAction getEditCurrentLayerPropertiesAction();
}
