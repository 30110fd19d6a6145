/*
 * Immutable value that pairs a display world box with a flag saying whether the map should animate
 * to it. Its value equality lets MapViewProperties skip setting a state that has not changed.
 */
package de.gallanix.gis.gisterm.map;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;

import net.gallanix.commons.core.util.Ensure;

public class DisplayWorldBoxState {

  private final boolean isAnimating;
  private final IWorldBox displayWorldBox;

  public DisplayWorldBoxState(IWorldBox displayWorldBox, boolean isAnimating) {
    Ensure.ensureArgumentNotNull(displayWorldBox);
    this.displayWorldBox = displayWorldBox;
    this.isAnimating = isAnimating;
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof DisplayWorldBoxState)) {
      return false;
    }
    DisplayWorldBoxState other = (DisplayWorldBoxState) obj;
    return isAnimating == other.isAnimating && displayWorldBox.equals(other.displayWorldBox);
  }

  @Override
  public int hashCode() {
    // Example: a box with hash 10 and animating true gives 31 * 10 + 1 = 311.
    return 31 * displayWorldBox.hashCode() + (isAnimating ? 1 : 0);
  }

  public IWorldBox getDisplayWorldBox() {
    return displayWorldBox;
  }

  public boolean isAnimating() {
    return isAnimating;
  }
}
