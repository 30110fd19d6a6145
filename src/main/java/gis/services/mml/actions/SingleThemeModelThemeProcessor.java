/*
 * Collects all themes from loaded map models into one fixed theme model given at construction, and
 * ignores any view name. Selecting the added themes does nothing, since no map model or selection
 * model is held here.
 */
package gis.services.mml.actions;

import de.gallanix.gis.gisterm.file.open.context.IThemeProcessor;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.map.theme.IThemeModel;

import gis.gisterm.map.model.MapModelUtilities;

import net.gallanix.commons.core.util.Ensure;

/**
 * Spezieller ThemeProcessor, der alle hinzuzufuegenden Themes in ein einziges ThemeModel schiebt
 */
public class SingleThemeModelThemeProcessor implements IThemeProcessor {

  private final IThemeModel themeModel;

  public SingleThemeModelThemeProcessor(final IThemeModel themeModel) {
    Ensure.ensureArgumentNotNull(themeModel);
    this.themeModel = themeModel;
  }

  @Override
  public IThemeModel getAdditionThemeModel() {
    return themeModel;
  }

  /*
   * Uebertraegt alle Themes des IMapModels in das gegebene ThemeModell
   */
  @Override
  public void addAsNewGisView(final IMapModel newMapModel, final String newGisViewName) {
    // The new view name is unused. MapModelUtilities copies every theme of the map model into the
    // held theme model.
    MapModelUtilities.addAllThemes(themeModel, newMapModel);
  }

  @Override
  public void setAddedThemesSelected(final ITheme[] addedThemes) {
  }

}
