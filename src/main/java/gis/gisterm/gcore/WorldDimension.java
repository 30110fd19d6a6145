package gis.gisterm.gcore;

/**
 * A width and height in world units (map coordinates), e.g. the extent of a label or signature.
 */
public final class WorldDimension {

  private final double width;

  private final double height;

  public WorldDimension(double width, double height) {
    this.width = width;
    this.height = height;
  }

  public double getWidth() {
    return width;
  }

  public double getHeight() {
    return height;
  }

  @Override
  public String toString() {
    return "WorldDimension[" + width + " x " + height + "]"; //$NON-NLS-1$ //$NON-NLS-2$
  }
}
