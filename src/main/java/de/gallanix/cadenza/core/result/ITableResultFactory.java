package de.gallanix.cadenza.core.result;

import de.gallanix.cadenza.core.businessobject.ICadenzaObjectType;
import de.gallanix.cadenza.core.businessobject.processing.ExecutionFailedException;

/**
 * Creates the table results of a business object type.
 */
public interface ITableResultFactory
{
  ICadenzaObjectType getCadenzaObjectType();

  /** Creates the result anew from its source. */
  ITableResult createTableResult() throws ExecutionFailedException;
}
