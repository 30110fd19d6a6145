/*
 * Collects view property changes in an inner MapViewProperties and remembers which setters were
 * called, so that only those values are later copied onto a real view. Setters write through to
 * the inner object and raise a flag. Getters read from the inner object, so a property that was
 * never set reports that object's defaults. applyTo replays the flagged properties on a target,
 * leaving out the suggested world box once ignoreSuggestedWorldbox has been called. Adding or
 * removing a listener throws UnsupportedOperationException.
 */
package de.gallanix.gis.gisterm.file.open;

import de.gallanix.cadenza.core.resources.IResource;
import de.gallanix.gis.core.srs.Srs;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.map.DisplayWorldBoxState;
import de.gallanix.gis.gisterm.map.IMapViewProperties;
import de.gallanix.gis.gisterm.map.IMapViewPropertiesListener;
import de.gallanix.gis.gisterm.map.MapViewProperties;

import net.gallanix.commons.core.exception.UnreachableCodeReachedException;

public class ChangeRecordingMapViewProperties implements IMapViewProperties, Cloneable {

  /**
   * Backing store for every getter and setter; clone replaces it with a copy so that clones do not
   * share it.
   */
  private IMapViewProperties viewProperties = new MapViewProperties();
  private boolean areaOfInterestSet;
  private boolean displayWorldBoxSet;
  private boolean maxAllowedScaleSet;
  private boolean minAllowedScaleSet;
  private boolean scaleSet;
  private boolean scaleBarVisibleSet;
  private boolean suggestedWorldBoxSet;
  private boolean locatorUrlSet;
  private boolean locatorResourceSet;
  private boolean srsSet;
  /**
   * Set by ignoreSuggestedWorldbox and never cleared; it suppresses only the suggested world box
   * in applyTo, while suggestedWorldBoxSet still records that the setter was called.
   */
  private boolean ignoreSuggestedWorldbox;
  private boolean targetWorldBoxSet;

  @Override
  public void addMapViewPropertiesListener(IMapViewPropertiesListener l) {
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
  public DisplayWorldBoxState getDisplayWorldBoxState() {
    return viewProperties.getDisplayWorldBoxState();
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
  public double getRotationAngle() {
    return viewProperties.getRotationAngle();
  }

  @Override
  public void setRotationAngle(double alpha) {
    // Rotation raises no flag, so applyTo does not carry it over to the target.
    viewProperties.setRotationAngle(alpha);
  }

  @Override
  public void removeMapViewPropertiesListener(IMapViewPropertiesListener l) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void setAreaOfInterest(IWorldBox area) {
    viewProperties.setAreaOfInterest(area);
    this.areaOfInterestSet = true;
  }

  @Override
  public void setDisplayWorldBoxState(DisplayWorldBoxState displayWorldBoxState) {
    viewProperties.setDisplayWorldBoxState(displayWorldBoxState);
    // This raises displayWorldBoxSet; applyTo then copies the display state, not a box.
    this.displayWorldBoxSet = true;
  }

  @Override
  public void setMaxAllowedScale(double maxScale) {
    viewProperties.setMaxAllowedScale(maxScale);
    this.maxAllowedScaleSet = true;
  }

  @Override
  public void setMinAllowedScale(double minScale) {
    viewProperties.setMinAllowedScale(minScale);
    this.minAllowedScaleSet = true;
  }

  @Override
  public void setScale(double newScale) {
    viewProperties.setScale(newScale);
    this.scaleSet = true;
  }

  @Override
  public void setScaleBarVisible(boolean scaleBarVisible) {
    viewProperties.setScaleBarVisible(scaleBarVisible);
    this.scaleBarVisibleSet = true;
  }

  @Override
  public void setSuggestedWorldBox(IWorldBox worldBox) {
    viewProperties.setSuggestedWorldBox(worldBox);
    this.suggestedWorldBoxSet = true;
  }

  @Override
  public void setSuggestedWorldBox(IWorldBox worldBox, boolean animate) {
    // The animate argument is dropped, and the box is recorded as a plain suggested world box.
    setSuggestedWorldBox(worldBox);
  }

  @Override
  public void setTargetWorldBox(IWorldBox targetWorldBox) {
    viewProperties.setTargetWorldBox(targetWorldBox);
    targetWorldBoxSet = true;
  }

  @Override
  public IWorldBox getTargetWorldBox() {
    return viewProperties.getTargetWorldBox();
  }
  
  @Override
  public IResource getLocatorResource() {
    return viewProperties.getLocatorResource();
  }

  @Override
  public void setLocatorResource(IResource resource) {
    viewProperties.setLocatorResource(resource);
    this.locatorResourceSet = true;
  }
  
  @Override
  public Srs getSrs() {
    return viewProperties.getSrs();
  }

  @Override
  public void setSrs(Srs srs) {
    viewProperties.setSrs(srs);
    this.srsSet = true;
  }

  /**
   * Copies only properties whose setter was called, leaving the others on the target untouched.
   * For example, after only setScale(5000) the target receives scale 5000 and nothing else. Scale
   * limits are applied before the scale itself, and the SRS is applied last.
   */
  public void applyTo(IMapViewProperties viewProperties) {
    if (areaOfInterestSet) {
      viewProperties.setAreaOfInterest(this.viewProperties.getAreaOfInterest());
    }
    if (displayWorldBoxSet) {
      viewProperties.setDisplayWorldBoxState(this.viewProperties.getDisplayWorldBoxState());
    }
    if (targetWorldBoxSet) {
      viewProperties.setTargetWorldBox(this.viewProperties.getTargetWorldBox());
    }
    if (maxAllowedScaleSet) {
      viewProperties.setMaxAllowedScale(this.viewProperties.getMaxAllowedScale());
    }
    if (minAllowedScaleSet) {
      viewProperties.setMinAllowedScale(this.viewProperties.getMinAllowedScale());
    }
    if (scaleSet) {
      viewProperties.setScale(this.viewProperties.getScale());
    }
    if (scaleBarVisibleSet) {
      viewProperties.setScaleBarVisible(this.viewProperties.isScaleBarVisible());
    }
    if (suggestedWorldBoxSet && !ignoreSuggestedWorldbox) {
      viewProperties.setSuggestedWorldBox(this.viewProperties.getSuggestedWorldBox());
    }
    if (locatorUrlSet || locatorResourceSet) {
      viewProperties.setLocatorResource(this.viewProperties.getLocatorResource());
    }
    if (srsSet) {
      viewProperties.setSrs(this.viewProperties.getSrs());
    }
  }

  public void ignoreSuggestedWorldbox() {
    this.ignoreSuggestedWorldbox = true;
  }

  @Override
  public IMapViewProperties clone() {
    try {
      // super.clone copies every flag field by field; the inner properties are then cloned so that
      // the copy records later changes on its own.
      ChangeRecordingMapViewProperties clone = (ChangeRecordingMapViewProperties) super.clone();
      clone.viewProperties = this.viewProperties.clone();
      return clone;
    } catch (CloneNotSupportedException e) {
      // Not reachable in practice, because this class implements Cloneable.
      throw new UnreachableCodeReachedException();
    }
  }
}
