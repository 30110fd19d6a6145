/*
 * Callbacks fired by map view properties, one for each kind of property change. Each receives the
 * changed properties object, and suggestedWorldBoxChanged also carries whether the change should
 * be animated. Two of the methods take the concrete MapViewProperties class rather than the
 * interface.
 */
package de.gallanix.gis.gisterm.map;

public interface IMapViewPropertiesListener {

  public void areaOfInterestChanged(IMapViewProperties viewProperties);

  public void maxAllowedScaleChanged(IMapViewProperties viewProperties);

  public void minAllowedScaleChanged(IMapViewProperties viewProperties);

  public void scaleBarVisibilityChanged(IMapViewProperties viewProperties);

  public void srsChanged(IMapViewProperties viewProperties);

  public void suggestedWorldBoxChanged(MapViewProperties viewProperties, boolean animate);

  public void displayWorldBoxChanged(IMapViewProperties viewProperties);

  public void scaleChanged(IMapViewProperties viewProperties);

  public void locatorUrlChanged(IMapViewProperties viewProperties);

  public void rotationAngleChanged(MapViewProperties viewProperties);
}
