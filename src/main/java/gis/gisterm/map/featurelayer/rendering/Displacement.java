package gis.gisterm.map.featurelayer.rendering;

/**
 * Whether lines are drawn displaced to their right, and by how many pixels; immutable.
 */
public final class Displacement {

  /** not displaced */
  public static final Displacement NONE = new Displacement(false, 0);

  private final boolean active;

  private final int distance;

  public Displacement(boolean active, int distance) {
    this.active = active;
    this.distance = distance;
  }

  public boolean isActive() {
    return active;
  }

  /** in pixels */
  public int getDistance() {
    return distance;
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof Displacement)) {
      return false;
    }
    Displacement other = (Displacement) obj;
    return active == other.active && distance == other.distance;
  }

  @Override
  public int hashCode() {
    return (active ? 31 : 0) + distance;
  }
}
