/*
 * Extension hook that receives a parent component, the current theme model and a second theme
 * model, and answers whether adding themes may proceed.
 */
package de.gallanix.gis.gisterm.file.open;

import de.gallanix.cadenza.core.extensions.IExtension;
import de.gallanix.gis.gisterm.map.theme.IThemeModel;

import java.awt.Component;

public interface IGisTermAddThemesCheckExecutionExtension extends IExtension {

  boolean checkExecutionAllowed(Component parentComponent, IThemeModel currentThemeModel,
      IThemeModel themeModel);

}
