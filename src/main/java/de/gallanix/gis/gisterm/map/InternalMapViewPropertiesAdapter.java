package de.gallanix.gis.gisterm.map;

/**
 * Internal adapter. Please use {@link MapViewPropertiesAdapter} instead.
 */
public abstract class InternalMapViewPropertiesAdapter implements IMapViewPropertiesListener {

  /**
   * Every callback here is a no-op. MapViewPropertiesAdapter adds suggestedWorldBoxChanged as
   * final, so subclasses override only the callbacks they need.
   */
  @Override
  public void areaOfInterestChanged(IMapViewProperties viewProperties) {
    // empty implementation
  }

  @Override
  public void maxAllowedScaleChanged(IMapViewProperties viewProperties) {
    // empty implementation
  }

  @Override
  public void minAllowedScaleChanged(IMapViewProperties viewProperties) {
    // empty implementation
  }

  @Override
  public void scaleBarVisibilityChanged(IMapViewProperties viewProperties) {
    // empty implementation
  }

  @Override
  public void displayWorldBoxChanged(IMapViewProperties viewProperties) {
    // empty implementation
  }

  @Override
  public void scaleChanged(IMapViewProperties viewProperties) {
    // empty implementation
  }

  @Override
  public void locatorUrlChanged(IMapViewProperties viewProperties) {
    // empty implementation
  }

  @Override
  public void srsChanged(IMapViewProperties viewProperties) {
    // empty implementation
  }

  /**
   * Takes MapViewProperties rather than IMapViewProperties, matching the listener interface.
   */
  @Override
  public void rotationAngleChanged(MapViewProperties viewProperties) {
    // empty implementation
  }

}
