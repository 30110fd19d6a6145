package de.gallanix.cadenza.core.businessobject.processing;

import de.gallanix.cadenza.core.result.ITableResult;
import de.gallanix.cadenza.core.result.ITableResultFactory;

/**
 * A table result created once by its factory and kept.
 */
public interface ITableResultCache
{
  ITableResult getResult() throws ExecutionFailedException;

  ITableResultFactory getResultFactory();
}
