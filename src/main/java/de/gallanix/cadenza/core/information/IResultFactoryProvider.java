package de.gallanix.cadenza.core.information;

import de.gallanix.cadenza.core.result.ITableResultFactory;

/**
 * Gives the factory of the results an object is built from.
 */
public interface IResultFactoryProvider
{
  ITableResultFactory getResultFactory();
}
