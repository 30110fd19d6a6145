/*
 * Changes an existing map layer in place and may fail with IOException.
 */
package gis.services.persistence.dom.options;

import gis.gisterm.map.layer.IMapLayer;

import java.io.IOException;

public interface ILayerAdaptionStrategy {

  public void applyTo(IMapLayer layer) throws IOException;

}
