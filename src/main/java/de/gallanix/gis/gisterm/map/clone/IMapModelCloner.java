/*
 * Contract for copying a map model; copying may fail with an IOException.
 */
package de.gallanix.gis.gisterm.map.clone;

import de.gallanix.gis.gisterm.map.IMapModel;

import java.io.IOException;

public interface IMapModelCloner {

  public IMapModel createClone(IMapModel mapModel) throws IOException;
}
