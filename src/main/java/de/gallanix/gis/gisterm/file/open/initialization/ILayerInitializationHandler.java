/*
 * Contract for a callback that receives a GenericLayer and acts on it.
 */
package de.gallanix.gis.gisterm.file.open.initialization;

import gis.gisterm.gcore.GenericLayer;

public interface ILayerInitializationHandler {

  void handle(GenericLayer layer);
}
