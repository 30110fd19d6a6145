/*
 * Stores the view settings of a map (scale and its limits, world boxes, rotation, Srs, locator
 * resource and scale bar) and notifies listeners of changes. Most setters compare the new value
 * with the stored one and fire the matching listener callback only when it differs.
 * setTargetWorldBox and setScaleSupported fire nothing. The displayed world box comes from the
 * display state once one is set, and from the suggested box before that. Clones get an empty
 * listener list, and equality and hash code are computed by reflection over the fields.
 */
package de.gallanix.gis.gisterm.map;

import de.gallanix.cadenza.core.resources.IResource;
import de.gallanix.gis.core.srs.Srs;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;

import net.gallanix.commons.core.exception.UnreachableCodeReachedException;
import net.gallanix.commons.core.model.listener.ListenerList;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.core.util.IClosure;
import net.gallanix.commons.core.util.ObjectUtilities;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class MapViewProperties implements IMapViewProperties, Cloneable {

  private IWorldBox areaOfInterest;
  /**
   * Transient, so the reflective equals and hashCode skip it; clone replaces it, so copies never
   * share listeners with the original.
   */
  private transient ListenerList<IMapViewPropertiesListener> listeners = new ListenerList<IMapViewPropertiesListener>();
  /**
   * The defaults of Double.MAX_VALUE here and 0 below place no practical limit on the scale until
   * limits are set.
   */
  private double maxAllowedScale = Double.MAX_VALUE;
  private double minAllowedScale = 0;
  /**
   * Zero unless the two-argument constructor or setScale sets it.
   */
  private double scale;
  private boolean scaleBarVisible = false;
  /**
   * Gates isScaleBarVisible: when false, the bar reads as hidden whatever scaleBarVisible holds.
   */
  private boolean scaleSupported = true;
  private IWorldBox suggestedWorldBox;
  private DisplayWorldBoxState displayWorldBoxState;
  private IResource locatorResource;
  private Srs srs;
  /**
   * Degrees, kept in the range 0 to 360 by setRotationAngle.
   */
  private double rotationAngle = 0;
  private IWorldBox targetWorldBox;

  public MapViewProperties() {
    // nothing to do.
  }

  /**
   * Sets the initial values directly, without firing events; the box must not be null.
   */
  public MapViewProperties(IWorldBox worldBox, double scale) {
    Ensure.ensureArgumentNotNull(worldBox);
    this.suggestedWorldBox = worldBox;
    this.scale = scale;
  }

  @Override
  public synchronized void addMapViewPropertiesListener(IMapViewPropertiesListener listener) {
    // Registering the same listener twice fails this check, so each listener receives each event
    // only once.
    Ensure.ensureFalse("listener shouldn't be registered twice", listeners.contains(listener)); //$NON-NLS-1$
    listeners.add(listener);
  }

  private void fireAreaOfInterestChanged() {
    listeners.forAllDo(new IClosure<IMapViewPropertiesListener>() {
      @Override
      public void execute(IMapViewPropertiesListener input) {
        input.areaOfInterestChanged(MapViewProperties.this);
      }
    });
  }

  private void fireMaxAllowedScaleChanged() {
    listeners.forAllDo(new IClosure<IMapViewPropertiesListener>() {
      @Override
      public void execute(IMapViewPropertiesListener input) {
        input.maxAllowedScaleChanged(MapViewProperties.this);
      }
    });
  }

  private void fireMinAllowedScaleChanged() {
    listeners.forAllDo(new IClosure<IMapViewPropertiesListener>() {
      @Override
      public void execute(IMapViewPropertiesListener input) {
        input.minAllowedScaleChanged(MapViewProperties.this);
      }
    });
  }

  private void fireScaleBarVisibilityChanged() {
    listeners.forAllDo(new IClosure<IMapViewPropertiesListener>() {
      @Override
      public void execute(IMapViewPropertiesListener input) {
        input.scaleBarVisibilityChanged(MapViewProperties.this);
      }
    });
  }

  private void fireSuggestedWorldBoxChanged(final boolean animate) {
    listeners.forAllDo(new IClosure<IMapViewPropertiesListener>() {
      @Override
      public void execute(IMapViewPropertiesListener input) {
        input.suggestedWorldBoxChanged(MapViewProperties.this, animate);
      }
    });
  }

  private void fireDisplayWorldBoxChanged() {
    listeners.forAllDo(new IClosure<IMapViewPropertiesListener>() {
      @Override
      public void execute(IMapViewPropertiesListener input) {
        input.displayWorldBoxChanged(MapViewProperties.this);
      }
    });
  }

  private void fireScaleChanged() {
    listeners.forAllDo(new IClosure<IMapViewPropertiesListener>() {
      @Override
      public void execute(IMapViewPropertiesListener input) {
        input.scaleChanged(MapViewProperties.this);
      }
    });
  }

  private void fireLocatorUrlChanged() {
    listeners.forAllDo(new IClosure<IMapViewPropertiesListener>() {
      @Override
      public void execute(IMapViewPropertiesListener input) {
        input.locatorUrlChanged(MapViewProperties.this);
      }
    });
  }

  @Override
  public IWorldBox getAreaOfInterest() {
    return areaOfInterest;
  }

  @Override
  public double getMaxAllowedScale() {
    return maxAllowedScale;
  }

  @Override
  public double getMinAllowedScale() {
    return minAllowedScale;
  }

  @Override
  public double getScale() {
    return scale;
  }

  /**
   * Returns the same field as getSuggestedWorldBox; it is not part of IMapViewProperties.
   */
  public IWorldBox getWorldBox() {
    return suggestedWorldBox;
  }

  @Override
  public boolean isScaleBarVisible() {
    // Example: scaleBarVisible true with scaleSupported false yields false.
    return scaleSupported && scaleBarVisible;
  }

  @Override
  public synchronized void removeMapViewPropertiesListener(IMapViewPropertiesListener listener) {
    listeners.remove(listener);
  }

  @Override
  public void setAreaOfInterest(IWorldBox area) {
    if (ObjectUtilities.equals(areaOfInterest, area)) {
      return;
    }
    areaOfInterest = area;
    fireAreaOfInterestChanged();
  }

  @Override
  public void setMaxAllowedScale(double maxScale) {
    // Exact double comparison decides whether an event fires, so listeners are notified only of a
    // real change.
    if (maxAllowedScale == maxScale) {
      return;
    }
    maxAllowedScale = maxScale;
    fireMaxAllowedScaleChanged();
  }

  @Override
  public void setMinAllowedScale(double minScale) {
    if (minAllowedScale == minScale) {
      return;
    }
    minAllowedScale = minScale;
    fireMinAllowedScaleChanged();
  }

  @Override
  public void setScaleBarVisible(boolean scaleBarVisible) {
    if (this.scaleBarVisible == scaleBarVisible) {
      return;
    }
    this.scaleBarVisible = scaleBarVisible;
    fireScaleBarVisibilityChanged();
  }

  public void setScaleSupported(boolean scaleSupported) {
    // Changes the value that isScaleBarVisible reports without notifying scaleBarVisibilityChanged
    // listeners.
    this.scaleSupported = scaleSupported;
  }

  @Override
  public void setSuggestedWorldBox(IWorldBox worldBox) {
    setSuggestedWorldBox(worldBox, false);
  }

  @Override
  public void setSuggestedWorldBox(IWorldBox worldBox, boolean animate) {
    // The animate flag is not part of the comparison, so setting the same box again with a
    // different flag fires nothing.
    if (ObjectUtilities.equals(suggestedWorldBox, worldBox)) {
      return;
    }
    suggestedWorldBox = worldBox;
    fireSuggestedWorldBoxChanged(animate);
  }

  @Override
  public void setDisplayWorldBoxState(DisplayWorldBoxState displayWorldBoxState) {
    // DisplayWorldBoxState has value equality, so a new state object with the same box and flag
    // counts as unchanged.
    if (ObjectUtilities.equals(this.displayWorldBoxState, displayWorldBoxState)) {
      return;
    }
    this.displayWorldBoxState = displayWorldBoxState;
    fireDisplayWorldBoxChanged();
  }

  @Override
  public DisplayWorldBoxState getDisplayWorldBoxState() {
    return displayWorldBoxState;
  }

  @Override
  public void setTargetWorldBox(IWorldBox targetWorldBox) {
    // Stored without a change check or an event.
    this.targetWorldBox = targetWorldBox;
  }

  @Override
  public IWorldBox getTargetWorldBox() {
    return targetWorldBox;
  }

  @Override
  public IWorldBox getSuggestedWorldBox() {
    return suggestedWorldBox;
  }

  @Override
  public IWorldBox getDisplayWorldBox() {
    // falls back to the suggested world box while no display state has been set
    if (displayWorldBoxState == null) {
      return suggestedWorldBox;
    }
    // Once a state is set, later changes to the suggested box no longer affect this result.
    return displayWorldBoxState.getDisplayWorldBox();
  }

  @Override
  public void setScale(double scale) {
    // NaN never compares equal to itself, so setScale(Double.NaN) stores the value and fires
    // scaleChanged on every call.
    if (this.scale == scale) {
      return;
    }
    this.scale = scale;
    fireScaleChanged();
  }

  @Override
  public Srs getSrs() {
    return srs;
  }

  @Override
  public void setSrs(Srs srs) {
    if (ObjectUtilities.equals(this.srs, srs)) {
      return;
    }
    this.srs = srs;
    // Fires srsChanged inline rather than through a helper, after the new value is stored.
    listeners.forAllDo(new IClosure<IMapViewPropertiesListener>() {
      @Override
      public void execute(IMapViewPropertiesListener input) {
        input.srsChanged(MapViewProperties.this);
      }
    });
  }

  @Override
  public void setRotationAngle(double rotationAngle) {
    // The bounds are inclusive: 0 and 360 pass, while -0.5 or 360.5 are rejected before anything
    // is stored.
    Ensure.ensureArgumentTrue("Rotation angle must be in the range of 0...360, was " + rotationAngle, //$NON-NLS-1$
        rotationAngle <= 360 && rotationAngle >= 0);

    if (this.rotationAngle == rotationAngle) {
      return;
    }
    this.rotationAngle = rotationAngle;
    listeners.forAllDo(new IClosure<IMapViewPropertiesListener>() {
      @Override
      public void execute(IMapViewPropertiesListener input) {
        input.rotationAngleChanged(MapViewProperties.this);
      }
    });
  }

  @Override
  public double getRotationAngle() {
    return rotationAngle;
  }

  @Override
  public IMapViewProperties clone() {
    try {
      // super.clone copies every field by reference, including the listener list, so that list is
      // replaced with a fresh one. The world boxes, Srs and resource stay shared with the
      // original.
      MapViewProperties clone = (MapViewProperties) super.clone();
      clone.listeners = new ListenerList<IMapViewPropertiesListener>();
      return clone;
    }
    catch (CloneNotSupportedException e) {
      // clone supported.
      throw new UnreachableCodeReachedException();
    }

  }

  @Override
  public boolean equals(Object object) {
    // The reflective comparison covers all non-transient fields, so two instances with the same
    // settings but different listeners are equal.
    return EqualsBuilder.reflectionEquals(this, object);
  }

  @Override
  public int hashCode() {
    // Built from the same non-transient fields as equals, which keeps the two consistent.
    return HashCodeBuilder.reflectionHashCode(this);
  }

  @Override
  public IResource getLocatorResource() {
    return locatorResource;
  }

  @Override
  public void setLocatorResource(IResource resource) {
    // Changes fire locatorUrlChanged, the listener callback tied to this resource.
    if (ObjectUtilities.equals(locatorResource, resource)) {
      return;
    }
    locatorResource = resource;
    fireLocatorUrlChanged();
  }
}
