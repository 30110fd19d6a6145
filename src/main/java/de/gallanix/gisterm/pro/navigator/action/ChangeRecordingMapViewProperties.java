/*
 * Records map view property changes without touching a real view. Each setter stores its value in
 * a private MapViewProperties and raises that property's flag, and the getters read back from the
 * same private instance. applyTo later copies only the flagged properties onto a target and leaves
 * the target's other properties as they were.
 */
package de.gallanix.gisterm.pro.navigator.action;

import de.gallanix.gis.core.srs.Srs;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.map.IMapViewProperties;
import de.gallanix.gis.gisterm.map.IMapViewPropertiesListener;
import de.gallanix.gis.gisterm.map.MapViewProperties;

import java.net.URL;

public class ChangeRecordingMapViewProperties implements IMapViewProperties {

  /**
   * Private backing store: getters of properties that were never set return whatever defaults this
   * instance starts with.
   */
  private final IMapViewProperties viewProperties = new MapViewProperties();

  /**
   * One flag per settable property. A flag is never cleared, so repeated applyTo calls write the
   * same values again, and setting null or a default value still counts as a change.
   */
  private boolean areaOfInterestSet;
  private boolean displayWorldBoxSet;
  private boolean maxAllowedScaleSet;
  private boolean minAllowedScaleSet;
  private boolean scaleSet;
  private boolean scaleBarVisibleSet;
  private boolean suggestedWorldBoxSet;
  private boolean locatorUrlSet;
  private boolean srsSet;

  @Override
  public void addMapViewPropertiesListener(IMapViewPropertiesListener listener) {
    // Listener registration throws, so this object cannot be handed to code that registers
    // listeners on its properties.
    throw new UnsupportedOperationException();
  }

  @Override
  public IWorldBox getAreaOfInterest() {
    return viewProperties.getAreaOfInterest();
  }

  @Override
  public IWorldBox getDisplayWorldBox() {
    return viewProperties.getDisplayWorldBox();
  }

  @Override
  public double getMaxAllowedScale() {
    return viewProperties.getMaxAllowedScale();
  }

  @Override
  public double getMinAllowedScale() {
    return viewProperties.getMinAllowedScale();
  }

  @Override
  public double getScale() {
    return viewProperties.getScale();
  }

  @Override
  public IWorldBox getSuggestedWorldBox() {
    return viewProperties.getSuggestedWorldBox();
  }

  @Override
  public boolean isScaleBarVisible() {
    return viewProperties.isScaleBarVisible();
  }

  @Override
  public void removeMapViewPropertiesListener(IMapViewPropertiesListener listener) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void setAreaOfInterest(IWorldBox area) {
    viewProperties.setAreaOfInterest(area);
    // The flag is raised only after delegating, so if the delegate throws, the property is not
    // marked as changed.
    areaOfInterestSet = true;
  }

  @Override
  public void setDisplayWorldBox(IWorldBox worldBox) {
    viewProperties.setDisplayWorldBox(worldBox);
    displayWorldBoxSet = true;
  }

  @Override
  public void setMaxAllowedScale(double maxScale) {
    viewProperties.setMaxAllowedScale(maxScale);
    maxAllowedScaleSet = true;
  }

  @Override
  public void setMinAllowedScale(double minScale) {
    viewProperties.setMinAllowedScale(minScale);
    minAllowedScaleSet = true;
  }

  @Override
  public void setScale(double newScale) {
    viewProperties.setScale(newScale);
    scaleSet = true;
  }

  @Override
  public void setScaleBarVisible(boolean scaleBarVisible) {
    viewProperties.setScaleBarVisible(scaleBarVisible);
    scaleBarVisibleSet = true;
  }

  @Override
  public void setSuggestedWorldBox(IWorldBox worldBox) {
    viewProperties.setSuggestedWorldBox(worldBox);
    suggestedWorldBoxSet = true;
  }

  @Override
  public void setLocatorUrl(URL url) {
    viewProperties.setLocatorUrl(url);
    locatorUrlSet = true;
  }

  @Override
  public URL getLocatorUrl() {
    return viewProperties.getLocatorUrl();
  }
  
  @Override
  public Srs getSrs() {
    return viewProperties.getSrs();
  }

  @Override
  public void setSrs(Srs newSrs) {
    viewProperties.setSrs(newSrs);
    srsSet = true;
  }

  /**
   * Writes the flagged properties in this fixed order, whatever order the setters were called in.
   * For example, after setSrs(s) and then setScale(5000), only scale and then srs are copied, and
   * the target's area of interest, world boxes and other values stay untouched.
   */
  public void applyTo(IMapViewProperties properties) {
    if (areaOfInterestSet) {
      properties.setAreaOfInterest(viewProperties.getAreaOfInterest());
    }
    if (displayWorldBoxSet) {
      properties.setDisplayWorldBox(viewProperties.getDisplayWorldBox());
    }
    if (maxAllowedScaleSet) {
      properties.setMaxAllowedScale(viewProperties.getMaxAllowedScale());
    }
    if (minAllowedScaleSet) {
      properties.setMinAllowedScale(viewProperties.getMinAllowedScale());
    }
    if (scaleSet) {
      properties.setScale(viewProperties.getScale());
    }
    if (scaleBarVisibleSet) {
      properties.setScaleBarVisible(viewProperties.isScaleBarVisible());
    }
    if (suggestedWorldBoxSet) {
      properties.setSuggestedWorldBox(viewProperties.getSuggestedWorldBox());
    }
    if (locatorUrlSet) {
      properties.setLocatorUrl(viewProperties.getLocatorUrl());
    }
    if (srsSet) {
      properties.setSrs(viewProperties.getSrs());
    }
  }

}
