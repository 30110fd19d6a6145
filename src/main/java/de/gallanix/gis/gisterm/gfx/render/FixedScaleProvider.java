/*
 * Scale provider that always returns the scale it was built with.
 */
package de.gallanix.gis.gisterm.gfx.render;

public class FixedScaleProvider implements IScaleProvider {

  private final double scale;

  public FixedScaleProvider(final double scale) {
    super();
    this.scale = scale;
  }

  @Override
  public double getLogicalScale() {
    return scale;
  }
}
