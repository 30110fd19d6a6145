package de.gallanix.gis.gisterm.print;

/**
 * Has one method per MapCanvasStrategyType constant; a new constant needs a new method here.
 */
public interface IMapCanvasStrategyTypeVisitor {

  void visitAccurateToExtent(MapCanvasStrategyType type);

  void visitAccurateToScale(MapCanvasStrategyType type);

  void visitAccurateToExtentExpanding(MapCanvasStrategyType type);


  /**
   * The true-to-scale variant of the expanding strategy; visitors that do not tell them apart
   * handle it as the expanding strategy.
   */
  default void visitAccurateToExtentExpandingTrueToScale(MapCanvasStrategyType type) {
    visitAccurateToExtentExpanding(type);
  }
}
