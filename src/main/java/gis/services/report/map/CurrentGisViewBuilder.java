package gis.services.report.map;

import de.gallanix.cadenza.core.template.precondition.PreconditionFailedException;
import de.gallanix.gis.gisterm.map.IMapModel;

import gis.services.ServiceUtilities;

/**
 * Dies ist ein {@link IMapModelBuilder}, der als {@link IMapModel} ein existierendes
 * <code>IMapModel</code> aus der aktuell im GISterm ausgewählten Kartenansicht verwendet.
 */
public class CurrentGisViewBuilder extends AbstractSimpleMapModelBuilder {

  /**
   * {@inheritDoc}
   */
  @Override
  protected IMapModel getSelectedMapModel() {
    // Relies on checkPrecondition: GISterm and a selected view must both be present, or this chain
    // fails.
    return ServiceUtilities.getGisTerm().getSelectedGisView().getMapModel();
  }

  @Override
  public void dispose() {
    // Nothing to dispose
  }

	@Override
	public void checkPrecondition() throws PreconditionFailedException {
		// Checked first because the selected-view check below dereferences GISterm.
		if (ServiceUtilities.getGisTerm() == null) {
			throw new PreconditionFailedException(
					"GISterm nicht vorhanden, um aktuelle Karte zu verwenden.");
		}
		if (ServiceUtilities.getGisTerm().getSelectedGisView() == null) {
			throw new PreconditionFailedException(
					"Keine aktuelle Kartenansicht ausgewählt, um diese zu verwenden.");
		}
	}
}
