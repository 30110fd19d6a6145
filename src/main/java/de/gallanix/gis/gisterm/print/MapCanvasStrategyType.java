package de.gallanix.gis.gisterm.print;

public enum MapCanvasStrategyType {

  /**
   * The map will match the extent of the selection as best as possible in the selected output format.
   */
  ACCURATE_TO_EXTENT {
    @Override
    public void accept(IMapCanvasStrategyTypeVisitor visitor) {
      visitor.visitAccurateToExtent(this);
    }
  },

  ACCURATE_TO_EXTENT_EXPANDING {
    @Override
    public void accept(IMapCanvasStrategyTypeVisitor visitor) {
      visitor.visitAccurateToExtentExpanding(this);
    }

  },

  /**
   * Like ACCURATE_TO_EXTENT_EXPANDING, but keeps the scale fixed when the map was set up.
   */
  ACCURATE_TO_EXTENT_EXPANDING_TRUE_TO_SCALE {
    @Override
    public void accept(IMapCanvasStrategyTypeVisitor visitor) {
      visitor.visitAccurateToExtentExpandingTrueToScale(this);
    }
  },

  /**
   * The map will match the scale of the application as best as possible.
   */
  ACCURATE_TO_SCALE {

    @Override
    public void accept(IMapCanvasStrategyTypeVisitor visitor) {
      visitor.visitAccurateToScale(this);
    }
  };

  /**
   * Each constant dispatches to its own visitor method, so a new constant must implement this and
   * extend the visitor.
   */
  public abstract void accept(IMapCanvasStrategyTypeVisitor visitor);

  /**
   * ACCURATE_TO_EXTENT is used when no strategy has been chosen.
   */
  public static MapCanvasStrategyType getDefault() {
    return ACCURATE_TO_EXTENT;
  }
}
