/*
 * Holds the settings used while capturing a feature. These cover the drawn geometry type, how and
 * where points snap, supporting point display and the factories for dialogs and geometries.
 * Setters for the type, the snapping switches, the snap item, line snapping and the boolean
 * operation notify registered listeners. Except for the snap item, they do so only when the value
 * really changes. getNearestPointFinder turns the snapping switches into a single finder. Saving
 * and restoring to the toolbar model is handed to the current dialog factory.
 */
package de.gallanix.gis.gisterm.pro.mode.edit;

import com.vividsolutions.jts.geom.GeometryFactory;

import de.gallanix.gis.gisterm.gfx.core.CompositeNearestPointFinder;
import de.gallanix.gis.gisterm.gfx.core.INearestPointFinder;
import de.gallanix.gis.gisterm.gfx.core.ISnapItem;
import de.gallanix.gis.gisterm.map.scale.IScaleRange;
import de.gallanix.gis.gisterm.map.scale.ScaleRange;
import de.gallanix.gis.gisterm.pro.mode.edit.booleanop.GeometryBooleanOperation;
import de.gallanix.gis.gisterm.pro.mode.edit.dialog.DefaultEditDialogFactory;
import de.gallanix.gis.gisterm.pro.mode.edit.dialog.IEditDialogFactory;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.EditGeometry;
import de.gallanix.gis.gisterm.pro.mode.edit.snapping.ISnapLayerSelection;
import de.gallanix.gis.gisterm.pro.mode.edit.snapping.SingleSnapLayerSelection;
import de.gallanix.gis.gisterm.pro.mode.edit.snapping.SnappingUtilities;
import de.gallanix.gis.gisterm.pro.mode.edit.strategy.EditGeometryStrategyProvider;
import de.gallanix.gis.gisterm.pro.mode.edit.strategy.IEditGeometryStrategy;
import de.gallanix.gisterm.pro.display.toolbar.DisplayToolbarModel;

import net.gallanix.commons.core.model.listener.ListenerList;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.core.util.IClosure;
import net.gallanix.commons.core.util.ObjectUtilities;

/**
 * Die Optionen beim Erfassen eines Featuers.
 */
public class EditOptions {

  /**
   * Listeners told of changes through fireEditOptionsChangedEvent.
   */
  private final ListenerList<IEditOptionsChangeListener> listeners = new ListenerList<IEditOptionsChangeListener>();

  /**
   * Set once by the constructor; dispose releases it.
   */
  private final ISnapLayerSelection snapLayerSelection;

  /**
   * Defaults: point type, with both snapping and self-snapping on. EditDisplayModeAction's default
   * options switch snapping off again.
   */
  private EditGeometryType geometryType = EditGeometryType.POINT;
  private boolean snapping = true;
  private boolean selfSnapping = true;

  private int snappingRadius = SnappingUtilities.DEFAULT_SNAPPING_RADIUS;

  private boolean showSupportingPoints = true;

  /**
   * Fixed for the life of the instance; the shorter constructors pass true.
   */
  private final boolean onTheFlyGeometryLegalityCheckEnabled;
  private IScaleRange scaleRange = new ScaleRange();
  private IEditDialogFactory editDialogStrategy = new DefaultEditDialogFactory();
  private GeometryFactory geometryFactory = new GeometryFactory();

  private boolean traceOutline;
  private boolean lineSnapping;
  private GeometryBooleanOperation booleanOperation = GeometryBooleanOperation.OR;

  /**
   * Without an argument, a SingleSnapLayerSelection supplies the snap layer.
   */
  public EditOptions() {
    this(new SingleSnapLayerSelection());
  }

  public EditOptions(ISnapLayerSelection snapLayerSelection) {
    this(snapLayerSelection, true);
  }

  public EditOptions(
      ISnapLayerSelection snapLayerSelection,
      boolean onTheFlyGeometryLegalityCheckEnabled) {
    this.snapLayerSelection = snapLayerSelection;
    this.onTheFlyGeometryLegalityCheckEnabled = onTheFlyGeometryLegalityCheckEnabled;
  }

  public EditGeometryType getEditGeometryType() {
    return geometryType;
  }

  public void setGeometryType(EditGeometryType geometryType) {
    // Compares with ObjectUtilities.equals, so setting the current type again fires no event.
    if (ObjectUtilities.equals(this.geometryType, geometryType)) {
      return;
    }
    this.geometryType = geometryType;
    fireEditOptionsChangedEvent();
  }

  public ISnapItem getSnapLayer() {
    return snapLayerSelection.getSnapLayer();
  }

  /**
   * Fires an event on every call, even for the same item. It passes the current
   * showSupportingPoints so the new layer gets the same visibility.
   */
  public void setSnapItem(ISnapItem snapItem) {
    snapLayerSelection.setSnapLayer(snapItem, showSupportingPoints);
    fireEditOptionsChangedEvent();
  }

  public ISnapLayerSelection getSnapLayerSelection() {
    return snapLayerSelection;
  }

  public boolean isSnappingActivated() {
    return snapping;
  }

  public void setSnappingActivated(boolean snapping) {
    if (this.snapping == snapping) {
      return;
    }
    this.snapping = snapping;
    fireEditOptionsChangedEvent();
  }

  public boolean isSelfSnapping() {
    return selfSnapping;
  }

  public void setSelfSnapping(boolean selfSnapping) {
    if (this.selfSnapping == selfSnapping) {
      return;
    }
    this.selfSnapping = selfSnapping;
    fireEditOptionsChangedEvent();
  }

  public int getSnappingRadius() {
    return snappingRadius;
  }

  /**
   * Sets the radius without firing an event and without any range check.
   */
  public void setSnappingRadius(int snappingRadius) {
    this.snappingRadius = snappingRadius;
  }

  public void addEditOptionsChangeListener(IEditOptionsChangeListener listener) {
    listeners.add(listener);
  }

  public void removeEditOptionsChangeListener(IEditOptionsChangeListener listener) {
    listeners.remove(listener);
  }

  private void fireEditOptionsChangedEvent() {
    // One event object, with this options instance as source, is shared by all listeners.
    final EditOptionsChangedEvent event = new EditOptionsChangedEvent(this);
    listeners.forAllDo(new IClosure<IEditOptionsChangeListener>() {
      @Override
      public void execute(IEditOptionsChangeListener listener) {
        listener.editOptionsChanged(event);
      }
    });
  }

  public boolean isShowSupportingPoints() {
    return showSupportingPoints;
  }

  /**
   * Fires no change event; instead the snap layer selection is told directly, even when the value
   * is unchanged.
   */
  public void setShowSupportingPoints(boolean show) {
    this.showSupportingPoints = show;
    this.snapLayerSelection.setSupportingPointsVisible(show);
  }

  public void dispose() {
    if (snapLayerSelection != null) {
      snapLayerSelection.dispose();
    }
  }

  public boolean isOnTheFlyGeometryLegalityCheckEnabled() {
    return onTheFlyGeometryLegalityCheckEnabled;
  }

  public IScaleRange getScaleRange() {
    return scaleRange;
  }

  public void setScaleRange(IScaleRange scaleRange) {
    Ensure.ensureArgumentNotNull(scaleRange);
    this.scaleRange = scaleRange;
  }

  /**
   * Whether points snap onto the lines of the snap layer, not only onto its vertices.
   */
  public boolean isLineSnapping() {
    return lineSnapping;
  }

  public void setLineSnapping(boolean lineSnapping) {
    if (this.lineSnapping == lineSnapping) {
      return;
    }
    this.lineSnapping = lineSnapping;
    fireEditOptionsChangedEvent();
  }

  /**
   * How a newly drawn part is combined with the edited geometry.
   */
  public GeometryBooleanOperation getBooleanOperation() {
    return booleanOperation;
  }

  public void setBooleanOperation(GeometryBooleanOperation booleanOperation) {
    // Null is rejected before the comparison, so a null operation is never stored.
    Ensure.ensureArgumentNotNull(booleanOperation);
    if (this.booleanOperation == booleanOperation) {
      return;
    }
    this.booleanOperation = booleanOperation;
    fireEditOptionsChangedEvent();
  }

  public IEditDialogFactory getEditDialogFactory() {
    return editDialogStrategy;
  }

  public void setEditDialogFactory(IEditDialogFactory editDialogStrategy) {
    Ensure.ensureArgumentNotNull(editDialogStrategy);
    this.editDialogStrategy = editDialogStrategy;
  }

  /**
   * Layer snapping needs the snapping flag and a non-null snap layer. Self-snapping needs the flag
   * and a strategy for the current type that allows it. Example: self-snapping on but disabled by
   * the strategy, with snapping on and a layer set, yields only the layer finder. With both on,
   * the result is a composite with the layer finder first. With neither, it returns null, which
   * callers must handle.
   */
  public INearestPointFinder getNearestPointFinder(EditGeometry editGeometry, double scaleFactor) {
    final IEditGeometryStrategy strategy = EditGeometryStrategyProvider.getStrategy(getEditGeometryType());
    final boolean isSnappingToEditGeometry = selfSnapping && strategy.isSelfSnappingEnabled();
    final ISnapItem snapItem = getSnapLayer();
    final boolean isSnappingToLayer = snapping && snapItem != null;
    if (!isSnappingToEditGeometry && !isSnappingToLayer) {
      return null;
    }
    if (!isSnappingToEditGeometry) {
      // The scale factor is used only by the layer's finder; the edit geometry finder ignores it.
      return snapItem.getNearestPointFinder(scaleFactor);
    }
    if (!isSnappingToLayer) {
      return new EditGeometryNearestPointSelectionStrategy(editGeometry);
    }
    return new CompositeNearestPointFinder(snapItem.getNearestPointFinder(scaleFactor),
        new EditGeometryNearestPointSelectionStrategy(editGeometry));
  }

  public void setGeometryFactory(GeometryFactory geometryFactory) {
    Ensure.ensureArgumentNotNull(geometryFactory);
    this.geometryFactory = geometryFactory;
  }

  public GeometryFactory getGeometryFactory() {
    return geometryFactory;
  }

  /**
   * The current dialog factory decides what is stored; replacing it changes what is saved and
   * restored.
   */
  public void saveMemento(DisplayToolbarModel displayToolbarModel) {
    editDialogStrategy.saveMemento(this, displayToolbarModel);
  }

  public void applyMemento(DisplayToolbarModel displayToolbarModel) {
    editDialogStrategy.applyMemento(displayToolbarModel, this);
  }

  public boolean isTraceOutline() {
    return traceOutline;
  }

  /**
   * Sets the flag silently, without notifying listeners.
   */
  public void setTraceOutline(boolean traceOutline) {
    this.traceOutline = traceOutline;
  }
}
