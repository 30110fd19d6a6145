/*
 * Supplies the spatial conversion context used when a spatial visualization model is built, so a
 * loader need not know how that context gets its table result.
 */
package de.gallanix.cadenza.visualizer.map.generation.pro.processing;

import de.gallanix.cadenza.core.businessobject.processing.ExecutionFailedException;
import de.gallanix.cadenza.core.template.precondition.PreconditionFailedException;
import de.gallanix.cadenza.visualizer.spatial.generation.model.ISpatialConversionContext;

public interface IContextFactory {

  ISpatialConversionContext createSpatialConversionContext() throws ExecutionFailedException,
      PreconditionFailedException;
}
