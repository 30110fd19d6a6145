/*
 * Composite handler that passes one layer on to every registered handler, so callers can treat the
 * whole set as a single ILayerInitializationHandler.
 */
package de.gallanix.gis.gisterm.file.open.initialization;

import gis.gisterm.gcore.GenericLayer;

import java.util.ArrayList;
import java.util.List;

public class LayerInitializationHandlerRegistry implements ILayerInitializationHandler {

  private final List<ILayerInitializationHandler> initializationHandlers;

  public LayerInitializationHandlerRegistry() {
    initializationHandlers = new ArrayList<ILayerInitializationHandler>();
  }

  @Override
  public void handle(GenericLayer layer) {
    // Handlers run in registration order. A handler added twice runs twice, and an empty registry
    // does nothing.
    for(ILayerInitializationHandler handler : initializationHandlers) {
      handler.handle(layer);
    }
  }

  public void addInitializationHandler(ILayerInitializationHandler initializationHandler) {
    this.initializationHandlers.add(initializationHandler);
  }
}
