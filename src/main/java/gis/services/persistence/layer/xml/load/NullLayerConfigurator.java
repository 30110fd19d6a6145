/*
 * Configurator that changes nothing, for places that require one.
 */
package gis.services.persistence.layer.xml.load;

import gis.gisterm.gcore.GenericLayer;

public class NullLayerConfigurator implements ILayerConfigurator {

	@Override
	public void configure(GenericLayer layer) {
	}

}
