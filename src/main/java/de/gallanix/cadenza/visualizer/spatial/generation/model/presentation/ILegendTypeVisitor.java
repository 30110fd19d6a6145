/*
 * Declares one callback per LegendType constant; LegendType.accept calls the matching one and
 * passes itself.
 */
package de.gallanix.cadenza.visualizer.spatial.generation.model.presentation;

public interface ILegendTypeVisitor {

  public void visitLml(LegendType type);

  public void visitNone(LegendType type);

  public void visitDynamicKeyValues(LegendType type);

  public void visitSpecific(LegendType type);

  public void visitDynamicInterval(LegendType type);
}
