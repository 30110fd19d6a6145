/*
 * Receives what file-open handlers produce: the target theme model for added themes, whole map
 * models as new named views, and themes to select.
 */
package de.gallanix.gis.gisterm.file.open.context;

import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.map.theme.IThemeModel;

public interface IThemeProcessor {

  public IThemeModel getAdditionThemeModel();

  public void addAsNewGisView(IMapModel mapModel, String viewName);

  public void setAddedThemesSelected(ITheme[] themes);
}
