package de.gallanix.gis.gisterm.map;

import de.gallanix.cadenza.core.resources.IResource;
import de.gallanix.gis.core.srs.ISrsProvider;
import de.gallanix.gis.core.srs.Srs;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;

/**
 * View state of a map: scale and its limits, world boxes, rotation, SRS and locator resource.
 * Changes are reported to IMapViewPropertiesListener.
 */
public interface IMapViewProperties extends ISrsProvider {

  public void addMapViewPropertiesListener(IMapViewPropertiesListener listener);

  public IWorldBox getAreaOfInterest();

  /**
   * In MapViewProperties this falls back to the suggested world box while no display state is set.
   */
  public IWorldBox getDisplayWorldBox();

  public double getMaxAllowedScale();

  public double getMinAllowedScale();

  public double getScale();

  /**
   * @return the suggested {@link IWorldBox} or <code>null</code> if no such one has been set.
   */
  public IWorldBox getSuggestedWorldBox();

  public boolean isScaleBarVisible();

  public void removeMapViewPropertiesListener(IMapViewPropertiesListener listener);

  public void setAreaOfInterest(IWorldBox area);

  public void setMaxAllowedScale(double maxScale);

  public void setMinAllowedScale(double minScale);

  public void setScale(double scale);

  public void setScaleBarVisible(boolean scaleBarVisible);

  public void setSuggestedWorldBox(IWorldBox worldBox);

  public void setSuggestedWorldBox(IWorldBox worldBox, boolean animate);

  public void setLocatorResource(IResource resource);

  public IResource getLocatorResource();

  public void setSrs(Srs srs);

  /**
   * In MapViewProperties the clone starts with no listeners and shares every other field value
   * with the original.
   */
  public IMapViewProperties clone();

  /**
   * @return The roatation angle of the map in the viewer, will be in the range of 0 to 360 degrees.
   */
  public double getRotationAngle();

  /**
   * @param angle in degree in the range of 0...360
   */
  public void setRotationAngle(double angle);

  /**
   * @param displayWorldBoxState see doc
   * @see IMapViewProperties#getDisplayWorldBoxState()
   */
  public void setDisplayWorldBoxState(DisplayWorldBoxState displayWorldBoxState);

  /**
   * <b>isAnimating</b> should be interpreted as following:<br/>
   * If this thing is true the map should be animated to the given target "displayWorldBox".<br/>
   * <br/>
   * 
   * @return the DisplayWorldBoxState
   */
  public DisplayWorldBoxState getDisplayWorldBoxState();

  /**
   * MapViewProperties stores the target world box without notifying any listener.
   */
  public void setTargetWorldBox(IWorldBox targetWorldBox);

  public IWorldBox getTargetWorldBox();
}
