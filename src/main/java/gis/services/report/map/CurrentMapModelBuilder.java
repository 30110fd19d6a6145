/*
 * Builds a snapshot of the current map. Each call asks the provider for the live model, collects
 * all of its themes and a clone of its view properties, and wraps them in a new BasicMapModel. The
 * base class calls getSelectedMapModel separately for the basic model and for the view properties,
 * so each of the two comes from its own snapshot.
 */
package gis.services.report.map;

import de.gallanix.cadenza.core.template.precondition.PreconditionFailedException;
import de.gallanix.gis.gisterm.map.BasicMapModel;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.IMapViewProperties;
import de.gallanix.gis.gisterm.map.theme.ITheme;

import gis.gisterm.map.model.MapModelUtilities;
import gis.services.ServiceUtilities;

public class CurrentMapModelBuilder extends AbstractSimpleMapModelBuilder {

  private final ICheckedMapModelProvider mapModelProvider;

  public CurrentMapModelBuilder(ICheckedMapModelProvider checkedMapModelProvider) {
    mapModelProvider = checkedMapModelProvider;
  }

  @Override
  protected IMapModel getSelectedMapModel() {
    IMapModel currentMapModel = mapModelProvider.getMapModel();
    ITheme[] allThemes = MapModelUtilities.getAllThemes(currentMapModel.getThemeModel());
    // The clone keeps changes made to the printed view properties from reaching the live view, and
    // changes to the live view from reaching the printed map.
    IMapViewProperties mapViewProperties = currentMapModel.getViewProperties().clone();
    return new BasicMapModel(allThemes, mapViewProperties);
  }

  @Override
  public void dispose() {
  }

  @Override
  public void checkPrecondition() throws PreconditionFailedException {
    if (ServiceUtilities.getGisTerm() == null) {
      throw new PreconditionFailedException("GISterm nicht vorhanden, um aktuelle Karte zu verwenden.");
    }
    if (ServiceUtilities.getGisTerm().getSelectedGisView() == null) {
      throw new PreconditionFailedException("Keine aktuelle Kartenansicht ausgewählt, um diese zu verwenden.");
    }
  }
}
