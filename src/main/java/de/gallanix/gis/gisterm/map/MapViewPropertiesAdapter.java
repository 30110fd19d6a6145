/*
 * Seals suggestedWorldBoxChanged as a final no-op, so subclasses override only the other
 * callbacks.
 */
package de.gallanix.gis.gisterm.map;

public abstract class MapViewPropertiesAdapter extends InternalMapViewPropertiesAdapter {

  @Override
  public final void suggestedWorldBoxChanged(MapViewProperties viewProperties, boolean animate) {
    // empty implementation
  }
}
