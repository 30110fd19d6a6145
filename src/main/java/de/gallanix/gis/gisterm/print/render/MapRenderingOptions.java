package de.gallanix.gis.gisterm.print.render;

import de.gallanix.gis.gisterm.print.MapCanvasStrategyType;

import net.gallanix.commons.core.util.Ensure;

/**
 * How a map is fitted onto its print area: the canvas strategy and the scale it uses (the scale
 * matters only for the scale-keeping strategies). Immutable value object.
 */
public final class MapRenderingOptions {

  private final MapCanvasStrategyType canvasStrategyType;
  private final double scale;

  public MapRenderingOptions(MapCanvasStrategyType canvasStrategyType, double scale) {
    Ensure.ensureArgumentNotNull(canvasStrategyType);
    this.canvasStrategyType = canvasStrategyType;
    this.scale = scale;
  }

  public MapCanvasStrategyType getCanvasStrategyType() {
    return canvasStrategyType;
  }

  public double getScale() {
    return scale;
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof MapRenderingOptions)) {
      return false;
    }
    MapRenderingOptions other = (MapRenderingOptions) obj;
    return canvasStrategyType == other.canvasStrategyType
        && Double.compare(scale, other.scale) == 0;
  }

  @Override
  public int hashCode() {
    return canvasStrategyType.hashCode() * 31 + Double.valueOf(scale).hashCode();
  }

  @Override
  public String toString() {
    return "MapRenderingOptions{" + canvasStrategyType + ", 1:" + scale + "}"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
  }
}
