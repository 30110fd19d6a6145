package de.gallanix.gis.gisterm.print;

/**
 * Has one method per MapCanvasStrategyType constant; a new constant needs a new method here.
 */
public interface IMapCanvasStrategyTypeVisitor {

  void visitAccurateToExtent(MapCanvasStrategyType type);

  void visitAccurateToScale(MapCanvasStrategyType type);

  void visitAccurateToExtentExpanding(MapCanvasStrategyType type);

}
