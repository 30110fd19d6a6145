package de.gallanix.gisterm.pro.navigator.action;

import de.gallanix.cadenza.core.extensions.IExtension;
import de.gallanix.gis.gisterm.map.theme.IThemeModel;

import java.awt.Component;

/**
 * This extension is used to check whether an user is allowed to add the given theme.
 */
public interface IGisTermAddThemesCheckExecutionExtension extends IExtension {

  /**
   * Returns true if adding checkedThemeModel may go ahead; referenceThemeModel is passed along to
   * the check.
   */
  boolean checkExecutionAllowed(Component parentComponent, IThemeModel checkedThemeModel,
      IThemeModel referenceThemeModel);

}
