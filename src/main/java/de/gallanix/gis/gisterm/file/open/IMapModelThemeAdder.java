/*
 * Collects themes and view settings in a map model of its own, then moves them into a real map or
 * theme model if the check allows it.
 */
package de.gallanix.gis.gisterm.file.open;

import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.theme.IThemeModel;

import net.gallanix.commons.core.exception.MessageException;

public interface IMapModelThemeAdder {

  public IMapModel getMapModel();
  public void applyChangesIfAllowed(IMapModel mapModel) throws MessageException;
  public void applyChangesIfAllowed(IThemeModel themeModel) throws MessageException;

}
