/*
 * Receives each iso polygon with its levels, then one completion call.
 */
package de.gallanix.gis.algorithm.iso;

import de.gallanix.gis.algorithm.iso.primitives.IIsoPolygon;

public interface IIsoResultHandler {

  public void addPolygon(IIsoPolygon polygon, IsoLevel[] levels);

  public void finished();

}
