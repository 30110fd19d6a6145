/*
 * Declares two ways for startup to produce the map model. One takes only the model already set up
 * by the extension point. The other also takes workspace data as a string. Both may fail with
 * UnableToLoadInitialMapException.
 */
package de.gallanix.gis.gisterm.pro.launch;

import de.gallanix.gis.gisterm.map.IMapModel;

public interface IGisStartupDataInitializer {

  public IMapModel loadInitialMapModel(
      IMapModel mapModelInitializedByExtenstionPoint) throws UnableToLoadInitialMapException;

  public IMapModel loadToMapModel(String workspaceData, IMapModel mapModelInitializedByExtenstionPoint) throws UnableToLoadInitialMapException;
}
