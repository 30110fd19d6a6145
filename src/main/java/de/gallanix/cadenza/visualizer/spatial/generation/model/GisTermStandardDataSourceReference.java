/*
 * Stateless data source reference whose accept sends it to the visitor's
 * visitGistermStandardDataSourceReference.
 */
package de.gallanix.cadenza.visualizer.spatial.generation.model;

public class GisTermStandardDataSourceReference implements IDataSourceReference {

  @Override
  public void accept(IDataSourceReferenceVisitor visitor) {
    visitor.visitGistermStandardDataSourceReference(this);
  }
}
