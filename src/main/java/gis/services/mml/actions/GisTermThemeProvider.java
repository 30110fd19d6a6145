/*
 * Routes themes opened from a file into whichever GIS view is currently selected in the given
 * GisTerm, and hands a whole map model to GisTerm as a new named view. The theme model and
 * selection calls look up the selected view afresh each time, so they follow any change of
 * selection between calls.
 */
package gis.services.mml.actions;

import de.gallanix.gis.gisterm.file.open.context.IThemeProcessor;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.map.theme.IThemeModel;

import gis.gisterm.GisTerm;

import net.gallanix.commons.core.util.Ensure;

public class GisTermThemeProvider implements IThemeProcessor {

  private final GisTerm gisTerm;

  public GisTermThemeProvider(final GisTerm gisTerm) {
    Ensure.ensureArgumentNotNull(gisTerm);
    this.gisTerm = gisTerm;
  }

  @Override
  public IThemeModel getAdditionThemeModel() {
    return getAdditionMapModel().getThemeModel();
  }

  private IMapModel getAdditionMapModel() {
    return gisTerm.getSelectedGisView().getMapModel();
  }

  @Override
  public void addAsNewGisView(final IMapModel mapModel, final String gisViewName) {

    gisTerm.addGisView(mapModel, gisViewName);
  }

  @Override
  public void setAddedThemesSelected(final ITheme[] addedThemes) {
    getAdditionMapModel().getSelectionModel().setSelectedThemes(addedThemes);
  }

}
