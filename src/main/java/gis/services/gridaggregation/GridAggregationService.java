/*
 * Plugs grid aggregation into the application. Initialisation adds a GridAggregationCreationAction
 * at the "Extras/Start" extension point, and the service names itself by its fully qualified class
 * name.
 */
package gis.services.gridaggregation;

import de.gallanix.gis.gisterm.service.AbstractGisTermService;

import gis.gisterm.GisTerm;
import gis.services.ServiceUtilities;
import gis.services.gridaggregation.creation.GridAggregationCreationAction;

public class GridAggregationService extends AbstractGisTermService {

	@Override
	public String getServiceName() {
		return this.getClass().getName();
	}

	@Override
	public void initService(GisTerm gisTermHandle) {
		ServiceUtilities.getGuiConfigurator(true).addExtension("Extras/Start", new GridAggregationCreationAction());
	}
}
