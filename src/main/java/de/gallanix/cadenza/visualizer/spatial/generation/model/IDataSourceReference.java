/*
 * Serializable reference to a data source; callers tell the concrete kinds apart by double
 * dispatch through IDataSourceReferenceVisitor.
 */
package de.gallanix.cadenza.visualizer.spatial.generation.model;

import java.io.Serializable;

public interface IDataSourceReference extends Serializable {

  public void accept(IDataSourceReferenceVisitor visitor);
}
