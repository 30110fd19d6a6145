/*
 * Routes a visitor to its OracleSpatialDbContent overload; the table configurations and flag come
 * from GenericDbContent.
 */
package de.gallanix.cadenza.visualizer.spatial.generation.model.genericdb;

import de.gallanix.cadenza.visualizer.spatial.generation.model.ISpatialContentVisitor;

public class OracleSpatialDbContent extends GenericDbContent {

  @Override
  public void accept(ISpatialContentVisitor visitor) {
    visitor.visit(this);
  }
}
