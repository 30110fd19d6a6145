/*
 * Sends all themes from loaded map models into one GIS view instead of opening new views. That
 * view is fetched from a provider on every call. The static factory wraps a fixed view in a
 * StaticGisViewProvider, while the constructor accepts any provider.
 */
package gis.services.mml.actions;

import de.gallanix.gis.gisterm.file.open.context.IThemeProcessor;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.map.theme.IThemeModel;
import de.gallanix.gis.gisterm.pro.map.IGisViewProvider;
import de.gallanix.gis.gisterm.pro.map.StaticGisViewProvider;

import gis.gisterm.map.IGisView;
import gis.gisterm.map.model.MapModelUtilities;

/**
 * Spezieller ThemeProcessor, der alle hinzuzufuegenden Themes einem IGisView anhaengt
 */
public class SingleGisViewThemeProcessor implements IThemeProcessor {

  private final IGisViewProvider gisViewProvider;

  /**
   * Factory for callers that hold a concrete view rather than a provider.
   */
  public static IThemeProcessor createFor(final IGisView gisView) {
    return new SingleGisViewThemeProcessor(new StaticGisViewProvider(gisView));
  }

  public SingleGisViewThemeProcessor(final IGisViewProvider gisViewProvider) {
    this.gisViewProvider = gisViewProvider;
  }

  /*
   * Uebertraegt alle Themes des gegebenen IMapModels in das ThemeModell des GisView
   */
  @Override
  public void addAsNewGisView(final IMapModel newMapModel, final String newGisViewName) {
    // The view name is ignored. getAdditionThemeModel is evaluated again for each theme, so the
    // provider is asked once per theme, and an empty theme array adds nothing.
    final ITheme[] allThemes = MapModelUtilities.getAllThemes(newMapModel.getThemeModel());
    for (int i = 0; i < allThemes.length; i++) {
      getAdditionThemeModel().addTheme(allThemes[i]);
    }
  }

  @Override
  public IThemeModel getAdditionThemeModel() {
    return getAdditionMapModel().getThemeModel();
  }

  /**
   * Resolves the view at call time, so a provider that later returns a different view redirects
   * later additions and selections.
   */
  private IMapModel getAdditionMapModel() {
    return gisViewProvider.getGisView().getMapModel();
  }

  @Override
  public void setAddedThemesSelected(final ITheme[] addedThemes) {
    getAdditionMapModel().getSelectionModel().setSelectedThemes(addedThemes);
  }

}
