/*
 * Single-method hook that adjusts a given generic layer.
 */
package gis.services.persistence.layer.xml.load;

import gis.gisterm.gcore.GenericLayer;

public interface ILayerConfigurator {

    void configure(GenericLayer layer);
}
