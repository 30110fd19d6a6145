/*
 * Single accessor for an IMapModel, extended by IGisView.
 */
package gis.gisterm.map;

import de.gallanix.gis.gisterm.map.IMapModel;

public interface IMapModelProvider {

  public IMapModel getMapModel();
}
