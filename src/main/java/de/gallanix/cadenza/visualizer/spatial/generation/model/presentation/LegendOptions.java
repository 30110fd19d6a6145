/*
 * Pairs graphical and textual legend options, each created once and changed through its getter.
 * Only the graphical part yields a precondition, and two instances are equal only when both parts
 * are equal.
 */
package de.gallanix.cadenza.visualizer.spatial.generation.model.presentation;

import de.gallanix.cadenza.core.template.precondition.ITemplatePrecondition;

import java.io.Serializable;

public final class LegendOptions implements Serializable {

  private final GraphicalLegendOptions graphicalLegendOptions = new GraphicalLegendOptions();
  private final TextualLegendOptions textualLegendOptions = new TextualLegendOptions();

  public GraphicalLegendOptions getGraphicalLegendOptions() {
    return graphicalLegendOptions;
  }

  public TextualLegendOptions getTextualLegendOptions() {
    return textualLegendOptions;
  }

  /**
   * The textual options add no check, so the result is simply the graphical precondition, which
   * depends on the legend type.
   */
  public ITemplatePrecondition getPrecondition() {
    return graphicalLegendOptions.getPrecondition();
  }

  @Override
  public boolean equals(Object obj) {
    if(!(obj instanceof LegendOptions)) {
      return false;
    }

    final LegendOptions other = (LegendOptions) obj;
    return
      graphicalLegendOptions.equals(other.graphicalLegendOptions) &&
      textualLegendOptions.equals(other.textualLegendOptions);
  }
}
