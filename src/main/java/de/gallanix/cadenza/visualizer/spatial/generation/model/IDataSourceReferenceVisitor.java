/*
 * Receives the concrete type of a data source reference. Each shown reference class calls exactly
 * one of these methods from its accept, so a new reference kind needs its own method here.
 */
package de.gallanix.cadenza.visualizer.spatial.generation.model;

public interface IDataSourceReferenceVisitor {

  public void visitGistermStandardDataSourceReference(GisTermStandardDataSourceReference ref);

  public void visitFromSelectorDataSourceReference(FromSelectorDataSourceReference fromSelectorDataSourceReference);

  public void visitSpecifiedDataSourceReference(SpecifiedDataSourceReference specifiedDataSourceReference);
}
