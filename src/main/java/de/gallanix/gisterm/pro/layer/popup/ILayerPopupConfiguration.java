/*
 * Supplies layer popup switches for theme grouping actions and save targets, plus a theme
 * closability validator.
 */
package de.gallanix.gisterm.pro.layer.popup;

import de.gallanix.gis.gisterm.map.theme.IThemeClosableValidator;

public interface ILayerPopupConfiguration {

  boolean isThemeGroupingActionsEnabled();

  boolean isSaveToFileSystem();

  boolean isSaveToRepository();

  IThemeClosableValidator getThemeClosableValidator();
}
