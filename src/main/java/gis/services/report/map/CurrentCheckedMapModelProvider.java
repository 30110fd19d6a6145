/*
 * Supplies the map model of the view returned by an injected GIS view provider. The precondition
 * checks the global GISterm instance, which must exist and have a selected view. Callers run
 * checkPrecondition before getMapModel.
 */
package gis.services.report.map;

import de.gallanix.cadenza.core.template.precondition.PreconditionFailedException;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.pro.map.IGisViewProvider;

import gis.services.ServiceUtilities;

import net.gallanix.commons.core.util.Ensure;

public class CurrentCheckedMapModelProvider implements ICheckedMapModelProvider {

  private final IGisViewProvider gisViewProvider;

  public CurrentCheckedMapModelProvider(IGisViewProvider gisViewProvider) {
    Ensure.ensureArgumentNotNull(gisViewProvider);
    this.gisViewProvider = gisViewProvider;
  }

  @Override
  public void checkPrecondition() throws PreconditionFailedException {
    // The null test on the global instance must come first, because the second test dereferences
    // that instance.
    if (ServiceUtilities.getGisTerm() == null) {
      throw new PreconditionFailedException("GISterm nicht vorhanden, um aktuelle Karte zu verwenden.");
    }
    if (ServiceUtilities.getGisTerm().getSelectedGisView() == null) {
      throw new PreconditionFailedException("Keine aktuelle Kartenansicht ausgewählt, um diese zu verwenden.");
    }
  }

  @Override
  public IMapModel getMapModel() {
    // Returns the live model of the provider's view and not a snapshot; CurrentMapModelBuilder
    // makes its own copy.
    return gisViewProvider.getGisView().getMapModel();
  }

}
