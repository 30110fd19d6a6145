/*
 * Builds a spatial conversion context from a cached table result and the session model. It looks
 * up the navigator node-info factory registry for the model's platform. Both fields are fixed at
 * construction, so every context made by one factory draws on the same cache and model.
 */
package de.gallanix.cadenza.visualizer.map.generation.pro.processing;

import de.gallanix.cadenza.core.businessobject.processing.ExecutionFailedException;
import de.gallanix.cadenza.core.businessobject.processing.ITableResultCache;
import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.template.precondition.PreconditionFailedException;
import de.gallanix.cadenza.navigator.module.NavigatorNodeInfoFactoryRegistry;
import de.gallanix.cadenza.visualizer.spatial.generation.SpatialVisualizationConversionContext;
import de.gallanix.cadenza.visualizer.spatial.generation.model.ISpatialConversionContext;

public class ContextFactory implements IContextFactory {

  private final ICadenzaModel cadenzaModel;
  private final ITableResultCache resultCache;

  public ContextFactory(ICadenzaModel cadenzaModel, ITableResultCache resultCache) {
    this.cadenzaModel = cadenzaModel;
    this.resultCache = resultCache;
  }

  /**
   * Each call builds a new context and reads the cache's result afresh, so the context holds
   * whatever result the cache has at that moment.
   */
  @Override
  public ISpatialConversionContext createSpatialConversionContext() throws ExecutionFailedException,
      PreconditionFailedException {
    return new SpatialVisualizationConversionContext(resultCache.getResult(), cadenzaModel,
        NavigatorNodeInfoFactoryRegistry.getNavigatorNodeInfoFactoryRegistry(cadenzaModel.getPlatform()));
  }
}
