/*
 * Holds the currently selected snap layer and keeps its supporting-point visibility in step with
 * the selection. A private null snap item stands in for "no layer", so the field never holds null,
 * and the public getter maps it back to null. Subclasses supply the list of offered layers and
 * call setSnappingLayerInstance to switch. A switch checks the item against that list, gives the
 * old layer back its own visibility flag and applies the requested flag to the new layer.
 * Listeners are kept in a ListenerList, and subclasses notify them through
 * fireSnappingLayerChangedEvent after a switch.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.snapping;

import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.gisterm.gfx.core.INearestPointFinder;
import de.gallanix.gis.gisterm.gfx.core.ISnapItem;
import de.gallanix.gis.gisterm.gfx.core.NullNearestPointFinder;

import net.gallanix.commons.core.model.listener.ListenerList;
import net.gallanix.commons.core.util.ArrayUtilities;
import net.gallanix.commons.core.util.IClosure;

public abstract class AbstractSnapLayerSelection implements ISnapLayerSelection {

  /**
   * Null object: every call is a no-op or returns an empty finder, so the selection code can call
   * snapLayer methods without null checks.
   */
  private static final ISnapItem NULL_SNAP_ITEM = new ISnapItem() {

    @Override
    public String getName() {
      return "Null"; //$NON-NLS-1$
    }

    @Override
    public GeometryType getGeometryType() {
      return GeometryType.NONE;
    }

    @Override
    public void setSupportingPointsVisible(boolean supportingPoints) {
      // nothing to do
    }

    @Override
    public boolean isSupportingPointsVisible() {
      return false;
    }

    @Override
    public INearestPointFinder getNearestPointFinder(double scale) {
      return new NullNearestPointFinder();
    }

    @Override
    public INearestPointFinder getNearestLinePointFinder(double scale) {
      return new NullNearestPointFinder();
    }
  };

  private ISnapItem snapLayer = NULL_SNAP_ITEM;
  private final ListenerList<ISnappingListener> listeners = new ListenerList<ISnappingListener>();
  /**
   * Visibility the selected layer had when it was chosen; it is written back to that layer when it
   * is deselected.
   */
  private boolean initialSupportingPoints = false;
  /**
   * Visibility requested through this selection; it is applied to each layer that becomes
   * selected.
   */
  private boolean actualSupportingPoints = true;

  @Override
  public synchronized final void addSnappingListener(ISnappingListener listener) {
    listeners.add(listener);

  }

  /**
   * Passes the same event to every registered listener, iterating with forAllDoLastListenerFirst.
   */
  protected final void fireSnappingLayerChangedEvent(final SnappingLayerEvent event) {
    listeners.forAllDoLastListenerFirst(new IClosure<ISnappingListener>() {

      @Override
      public void execute(ISnappingListener listener) {
        listener.snappingLayerChanged(event);
      }
    });
  }

  @Override
  public synchronized final void removeSnappingListener(ISnappingListener listener) {
    listeners.remove(listener);
  }

  /**
   * Callers see "no selection" as null, never as the null item.
   */
  @Override
  public final ISnapItem getSnapLayer() {
    if (snapLayer == NULL_SNAP_ITEM) {
      return null;
    }
    return snapLayer;
  }

  @Override
  public final boolean hasSnappingLayerSelected() {
    return snapLayer != NULL_SNAP_ITEM;
  }

  /**
   * The new layer gets the visibility currently requested.
   */
  protected final synchronized void setSnappingLayerInstance(ISnapItem snapItem) {
    setSnappingLayerInstance(snapItem, actualSupportingPoints);
  }

  /**
   * Order matters: the old layer gets its remembered flag back before the field moves, then the
   * new layer's own flag is recorded before the requested one overwrites it. Example: A was off
   * and was selected with true, so it was switched on; switching to B sets A back to off, stores
   * B's current flag, then sets B to the given value. Reselecting the same instance returns early
   * and leaves visibility alone.
   */
  protected final synchronized void setSnappingLayerInstance(ISnapItem snapItem,
      boolean supportingPoints) {
    ISnapItem snappingItem = getSnapLayerToUse(snapItem);
    if (snapLayer == snappingItem) {
      return;
    }
    snapLayer.setSupportingPointsVisible(initialSupportingPoints);
    snapLayer = snappingItem;
    initialSupportingPoints = snappingItem.isSupportingPointsVisible();
    setSupportingPointsVisible(supportingPoints);
  }

  /**
   * Null maps to the null item. Any other item must be found in getSnapLayerList() by
   * ArrayUtilities.contains, or an IllegalArgumentException is thrown before any state changes.
   */
  private ISnapItem getSnapLayerToUse(ISnapItem snapItem) {
    if (snapItem == null) {
      return NULL_SNAP_ITEM;
    }
    ISnapItem[] layers = getSnapLayerList();
    if (ArrayUtilities.contains(layers, snapItem)) {
      return snapItem;
    }

    throw new IllegalArgumentException("Snap layer " + snapItem.getName() //$NON-NLS-1$
        + " is found in gisView"); //$NON-NLS-1$
  }

  /**
   * The flag is stored as well, so later switches apply it to the next layer.
   */
  @Override
  public final synchronized void setSupportingPointsVisible(boolean visible) {
    actualSupportingPoints = visible;
    snapLayer.setSupportingPointsVisible(actualSupportingPoints);
  }
}
