/*
 * Represents one map layer: a tree of graphics primitives with its world extent, a display scale
 * range and replaceable renderer, selection, intersection and feature-info strategies. The layer
 * registers itself with its data provider, and visibility changes cancel or resume that provider's
 * queries before redrawing. Layer managers attach through addManager. Dirty world boxes are queued
 * with pushUpdateBox and handed to every manager by validate, or the whole display is redrawn when
 * no extent is known. Painting skips empty or off-screen layers and recomputes device geometry
 * when the scale changes. The extent setters do nothing until setTree has run, because they are
 * gated by isEmpty.
 */
package gis.gisterm.gcore;

import de.gallanix.gis.core.geometry.BaseGeometryType;
import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.render.IRenderContext;
import de.gallanix.gis.gisterm.gfx.render.IScaleProvider;
import de.gallanix.gis.gisterm.gfx.render.layer.CompositeLayerRenderer;
import de.gallanix.gis.gisterm.gfx.render.layer.DefaultLayerRenderer;
import de.gallanix.gis.gisterm.gfx.render.layer.ILayerRenderer;
import de.gallanix.gis.gisterm.layer.AbstractRoledLayer;
import de.gallanix.gis.gisterm.map.layer.GetMapOutputFormatList;
import de.gallanix.gis.gisterm.map.layer.LayerCopyrightImageProperties;
import de.gallanix.gis.gisterm.map.layer.feature.NullFeatureInfoHandler;
import de.gallanix.gis.gisterm.map.layer.feature.info.IFeatureInfoHandler;
import de.gallanix.gis.gisterm.map.layer.intersection.IIntersectionStrategy;
import de.gallanix.gis.gisterm.map.layer.intersection.NullIntersectionStrategy;
import de.gallanix.gis.gisterm.map.layer.selection.IGeometryObjectSelectionStrategy;
import de.gallanix.gis.gisterm.map.layer.selection.NullLayerObjectSelectionStrategy;
import de.gallanix.gis.gisterm.map.scale.IScaleRange;
import de.gallanix.gis.gisterm.map.scale.ScaleRange;
import de.gallanix.gisterm.pro.map.properties.IPropertiesDialogContext;
import de.gallanix.lib.io.FileUtilities;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gisterm.gcore.display.mode.edit.IEditStateListener;
import gis.gisterm.map.layer.datasource.ILayerDataProvider;
import gis.gisterm.map.layer.event.DataProviderDataChangedEvent;
import gis.gisterm.map.layer.event.IDataProviderDataListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.model.listener.ListenerList;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.core.util.IClosure;

public class Layer extends AbstractRoledLayer implements Serializable, IDataProviderDataListener {

  protected static final String UNKNOWN_NAME = "unknown";
  private static final Logger logger = Logging.getLogger(Layer.class);
  /**
   * Starts as a null object so the getter always has a handler; the setter rejects null.
   */
  private IFeatureInfoHandler<?> featureInfoHandler = NullFeatureInfoHandler.getInstance();
  private String id = null;
  /**
   * Null until setTree gets a primitive, and cleared again by free.
   */
  private GraphicsPrimitive tree;
  /**
   * Usually taken from the tree's bBox. While it is null, validateExtent redraws every manager's
   * whole display instead of a region.
   */
  private IWorldBox extent;
  /**
   * Managers that receive validate and zoom calls. A LayerManager adds itself here for each Layer
   * of the themes it tracks.
   */
  private final Vector<LayerManager> managerList = new Vector<LayerManager>();

  /**
   * Pending dirty regions, in the order pushed. Duplicates are kept, and the list is cleared only
   * after validate has handed it to all managers.
   */
  private final List<IWorldBox> updateList = new ArrayList<IWorldBox>();
  /**
   * Rescaled length of 10 units from the previous paint. It starts at 0.0, and a change between
   * paints triggers a geometry recomputation.
   */
  private double scaleX, scaleY;
  /**
   * True until setTree installs a tree. It gates setExtent, adaptExtent and paint.
   */
  protected boolean isEmpty = true;
  private final LayerCopyrightImageProperties copyrightImageProperties = new LayerCopyrightImageProperties();
  private final GetMapOutputFormatList getMapOutputFormatList = GetMapOutputFormatList
      .createDefaultList();
  protected boolean isActive = true;
  private IScaleRange scaleRange = new ScaleRange();
  private boolean isScaleRangeEditable = true;
  /**
   * This flag is reset by paint right after the next geometry recomputation, so it acts only once.
   */
  private boolean checkGeometry = false; // true causes geometry check
  // (rescaling etc) even though
  // device geometry is not used at the moment
  private boolean hasDeviceGeometry = false; // true if device geometry is
  // used
  private boolean calcDeviceGeometry = false; // true if need to recalc
  // geometry
  // due to change in scale
  private final ILayerDataProvider dataProvider;
  private final ListenerList<IEditStateListener> editStateListeners = new ListenerList<IEditStateListener>();
  /**
   * Primary renderer. getRenderer puts it first, ahead of any renderers added later.
   */
  private ILayerRenderer renderer = new DefaultLayerRenderer(this);
  private IGeometryObjectSelectionStrategy objectSelectionStrategy = NullLayerObjectSelectionStrategy
      .getInstance();
  private IIntersectionStrategy intersectionModel = NullIntersectionStrategy.getInstance();
  private final List<ILayerRenderer> additionalRenderers = new ArrayList<ILayerRenderer>();
  /**
   * Stays at Double.MAX_VALUE until setBaseScale is called.
   */
  private double baseScale = Double.MAX_VALUE;

  public Layer(final ILayerDataProvider dataProvider) {
    this("DefaultLabel", dataProvider);
  }

  /**
   * Rejects a null provider, subscribes this layer to the provider's data events, sets the name,
   * and then resets tree, extent and the active flag through init.
   */
  public Layer(final String label, final ILayerDataProvider dataProvider) {
    Ensure.ensureArgumentNotNull(dataProvider);
    dataProvider.addDataListener(this);
    super.setName(label);
    this.dataProvider = dataProvider;
    init();

    // Each time invisible, stop the data provider. Each time visible, let it
    // go.
    getVisibilityModel().addChangeListener(new IChangeListener() {
      @Override
      public void stateChanged() {
        if (!isVisible()) {
          getDataProvider().cancelRunningQueries();
        } else {
          getDataProvider().resumeQueries();
        }
        // The redraw happens on every visibility change, in either direction.
        validateExtent();
      }
    });
  }

  /**
   * The tree is installed only after the full constructor chain has run. A null primitive leaves
   * the layer empty.
   */
  public Layer(final GraphicsPrimitive primitive, final String label,
      final ILayerDataProvider dataProvider) {
    this(label, dataProvider);
    setTree(primitive);
  }

  public final boolean isScaleRangeEditable() {
    return isScaleRangeEditable;
  }

  public final void setScaleRangeEditable(final boolean isScaleRangeEditable) {
    this.isScaleRangeEditable = isScaleRangeEditable;
  }

  private final void init() {
    tree = null;
    extent = null;
    isActive = true;
  }

  /**
   * Sets the min scale for displaying the layer.
   * 
   * @param minScale
   *          display scale (1/resolution)
   */
  public void setMinScale(final double minScale) {
    scaleRange.setMin(minScale);
  }

  /**
   * Gets the min scale for displaying the layer.
   * 
   * @return display scale (1/resolution)
   */
  public final double getMinScale() {
    return scaleRange.getMin();
  }

  /**
   * Sets the maximum scale for displaying the layer.
   * 
   * @param maxScale
   *          display scale (1/resolution)
   */
  public void setMaxScale(final double maxScale) {
    scaleRange.setMax(maxScale);
  }

  /**
   * Sets the min/max scale for this layer.
   * 
   * @param minScale
   *          minimum display scale
   * @param maxScale
   *          maximum display scale
   */
  public final void setScaleRange(final double minScale, final double maxScale) {
    // Changes the existing range object in place and, unlike setScaleRange(IScaleRange), does not
    // redraw.
    scaleRange.setMin(minScale);
    scaleRange.setMax(maxScale);
  }

  public final double getMaxScale() {
    return scaleRange.getMax();
  }

  @Deprecated
  public final String getFileNameSuggestion() {
    return FileUtilities.cleanFileName(getName());
  }

  public final void setCheckGeometry(final boolean flag) {
    checkGeometry = flag;
  }

  /**
   * When set to true, this also schedules a device geometry recomputation for the next paint.
   */
  public final void setDeviceGeometry(final boolean state) {
    hasDeviceGeometry = state;
    calcDeviceGeometry = state;
  }

  /**
   * A null box is ignored, so a caller can pass an unknown extent without checking it first.
   */
  public final void pushUpdateBox(final IWorldBox box) {
    if (box == null) {
      return;
    }
    updateList.add(box);
  }

  /**
   * Does nothing while no boxes are queued. Every manager gets the same list instance, which is
   * why it is cleared only after the loop.
   */
  public final void validate() {
    if (updateList.size() > 0) {
      final Enumeration l = managerList.elements();
      while (l.hasMoreElements()) {
        final LayerManager layerManager = (LayerManager) l.nextElement();
        layerManager.validate(updateList);
      }
      updateList.clear();
    }
  }

  /**
   * With a known extent, queues it together with any boxes already pushed and flushes them all.
   * Otherwise each manager redraws its whole display and the queued boxes stay pending.
   */
  public final void validateExtent() {
    if (getExtent() != null) {
      pushUpdateBox(getExtent());
      validate();
    } else {
      // no extent known: redraw the whole display
      final Enumeration l = managerList.elements();
      while (l.hasMoreElements()) {
        final LayerManager layerManager = (LayerManager) l.nextElement();
        layerManager.validate();
      }
    }
  }

  /**
   * Redraws every manager's whole display and leaves queued boxes untouched.
   */
  public final void validateDisplay() {
    final Enumeration l = managerList.elements();
    while (l.hasMoreElements()) {
      final LayerManager layerManager = (LayerManager) l.nextElement();
      layerManager.validate();
    }
  }

  @Deprecated
  @Override
  public void zoomTo(final IWorldBox wb) {
    // Forwards the box to every manager as its minimum world box.
    final Enumeration l = managerList.elements();
    while (l.hasMoreElements()) {
      final LayerManager layerManager = (LayerManager) l.nextElement();
      layerManager.setMinWorldBox(wb);
    }
  }

  /**
   * Adding the same manager twice registers it twice. removeLayerManager drops only one
   * occurrence.
   */
  public final void addManager(final LayerManager manager) {
    managerList.addElement(manager);
  }

  public final void removeLayerManager(final LayerManager manager) {
    managerList.remove(manager);
  }

  public final Enumeration<LayerManager> getManager() {
    return managerList.elements();
  }

  /**
   * Sets the graphics tree of the layer.
   * 
   * @param t
   *          a graphics primitive
   */
  protected final void setTree(final GraphicsPrimitive t) {
    // A null primitive is ignored: the old tree and the isEmpty state are kept.
    if (t == null) {
      return;
    }
    tree = t;
    // The flag is reset before manage, so afterwards it tells whether any device geometry was
    // requested while the new tree was managed under a fresh Transformation.
    hasDeviceGeometry = false;
    tree.manage(this, new Transformation());
    if (hasDeviceGeometry) {
      calcDeviceGeometry = true;
    }
    // The extent follows the new tree's bounding box, and the layer counts as non-empty from now
    // on.
    extent = tree.bBox;
    isEmpty = false;
  }

  /**
   * @return the graphical tree of this layer.
   */
  public final GraphicsPrimitive getTree() {
    return tree;
  }

  public final GraphicsPrimitive getGraphicsPrimitive() {
    return getTree();
  }

  /**
   * @return returns the extent of the layer.
   */
  @Override
  public IWorldBox getExtent() {
    return extent;
  }

  /**
   * Sets the extent of the layer.
   */
  @Override
  public final void setExtent(final IWorldBox e) {
    // Ignored until a tree has been set, so the extent of an empty layer cannot be set.
    if (isEmpty) {
      return;
    }
    extent = e;
  }

  /**
   * Sets the extent from the extent of the tree
   */
  protected final void adaptExtent() {
    // Re-reads the tree's bounding box, for example after its primitives changed. Does nothing on
    // an empty layer.
    if (isEmpty) {
      return;
    }
    extent = tree.bBox;
  }

  @Override
  public final void setFeatureInfoHandler(final IFeatureInfoHandler<?> featureInfoHandler) {
    Ensure.ensureArgumentNotNull(featureInfoHandler);
    this.featureInfoHandler = featureInfoHandler;
  }

  @Override
  public final IFeatureInfoHandler<?> getFeatureInfoHandler() {
    return featureInfoHandler;
  }

  /**
   * Paints a layer, checks if geometries need to be recalculated first draws the tree.
   * 
   * @param g
   *          the device to paint
   */
  @Override
  public final void paint(final IWorldGraphics g, final IRenderContext context) {
    // Returns early when there is no tree, no extent, or no overlap with the requested world box.
    // This also covers a layer after free, whose extent is null.
    if (isEmpty || extent == null || !extent.intersects(context.getWorldBox())) {
      return;
    }
    // calculate device geometry if this can be useful
    if (checkGeometry || hasDeviceGeometry) {
      final double oldScaleX = scaleX;
      final double oldScaleY = scaleY;
      // The rescaled length of 10 units in x and y serves as a scale fingerprint. For example, if
      // X goes from 5.0 to 10.0 between paints, the geometry is recomputed. The first such paint
      // compares against 0.0, so it normally recomputes.
      scaleX = g.getDeviceTransformation().rescaleDoubleX(10.0);
      scaleY = g.getDeviceTransformation().rescaleDoubleY(10);
      if (checkGeometry || calcDeviceGeometry || oldScaleX != scaleX || oldScaleY != scaleY) {
        tree.checkGeometry(g, context);
        // Recomputing geometry can change the bounding box, so the extent is refreshed, and both
        // one-shot flags are then cleared.
        extent = tree.bBox;
        calcDeviceGeometry = false;
        checkGeometry = false;
      }
    }
    tree.paint(g);
  }

  @Override
  public final boolean isVisible(final IScaleProvider scaleProvider) {
    // Requires both the visibility flag and a scale range that contains the provider's logical
    // scale.
    return isVisible() && isInScaleRange(scaleProvider);
  }

  @Override
  public final boolean isInScaleRange(final IScaleProvider scaleProvider) {
    return getScaleRange().contains(scaleProvider.getLogicalScale());
  }

  public List getSpecializedMenu() {
    return null;
  }

  @Override
  public void free() {
    // isEmpty stays false, but paint still returns early because extent is now null.
    tree = null;
    extent = null;
    isActive = false;
  }

  @Override
  public void showPropertiesDialog(final IPropertiesDialogContext context) {
    // do nothing by default
  }

  @Override
  public GeometryType getGeometryType() {
    return GeometryType.NONE;
  }

  @Override
  public final void setId(final String id) {
    this.id = id;
  }

  @Override
  public final String getId() {
    return id;
  }

  @Override
  public final void addEditStateListener(final IEditStateListener listener) {
    editStateListeners.add(listener);
  }

  @Override
  public final void removeEditStateListener(final IEditStateListener listener) {
    editStateListeners.remove(listener);
  }

  protected final void fireObjectEditionInvalidatedEvent() {
    // Calls objectEditionInvalidated on each registered edit-state listener.
    editStateListeners.forAllDo(new IClosure<IEditStateListener>() {
      @Override
      public void execute(final IEditStateListener object) {
        object.objectEditionInvalidated();
      }
    });
  }

  @Override
  public final ILayerDataProvider getDataProvider() {
    return dataProvider;
  }

  @Override
  public void layerContentsChanged(final DataProviderDataChangedEvent event) {
    logger.info("Layer content of layer '" + getName() + "' changed.");
  }

  @Override
  public void layerContentsResetted() {
    logger.info("Reset content of layer '" + getName() + "'.");
  }

  @Override
  public final IScaleRange getScaleRange() {
    return scaleRange;
  }

  /**
   * Replaces the range object, unlike the two-argument overload, and redraws the layer's extent or
   * the whole display.
   */
  public void setScaleRange(final IScaleRange scaleRange) {

    this.scaleRange = scaleRange;
    validateExtent();
  }

  @Override
  public final String toString() {
    return getClass().getName() + "[" + getName() + "]";
  }

  @Override
  public ILayerRenderer getRenderer() {
    // Without extra renderers, returns the primary renderer itself. Otherwise it builds a new
    // composite on each call in the order primary then additions; for example, primary R plus
    // added A and B gives [R, A, B].
    if (additionalRenderers.size() == 0) {
      return renderer;
    }
    final List<ILayerRenderer> rendererList = new ArrayList<ILayerRenderer>();
    rendererList.add(renderer);
    rendererList.addAll(additionalRenderers);
    return new CompositeLayerRenderer(rendererList.toArray(new ILayerRenderer[rendererList.size()]));
  }

  public final void addLayerRenderer(final ILayerRenderer layerRenderer) {
    // Renderers are only appended, never replaced, and the layer redraws so the new one becomes
    // visible.
    additionalRenderers.add(layerRenderer);
    validateExtent();
  }

  protected final void setRenderer(final ILayerRenderer renderer) {
    // Swaps the primary renderer without a redraw and rejects null.
    Ensure.ensureArgumentNotNull(renderer);
    this.renderer = renderer;
  }

  @Override
  public final IGeometryObjectSelectionStrategy getObjectSelectionStrategy() {
    return objectSelectionStrategy;
  }

  protected final void setObjectSelectionStrategy(
      final IGeometryObjectSelectionStrategy objectSelectionStrategy) {
    Ensure.ensureArgumentNotNull(objectSelectionStrategy);
    this.objectSelectionStrategy = objectSelectionStrategy;
  }

  public final boolean isEmpty() {
    return isEmpty;
  }

  @Override
  public final IIntersectionStrategy getIntersectionStrategy() {
    return intersectionModel;
  }

  protected final void setIntersectionStrategy(final IIntersectionStrategy intersectionModel) {
    this.intersectionModel = intersectionModel;
  }

  @Override
  public final BaseGeometryType getBaseGeometryType() {
    // Derived from getGeometryType, which is NONE unless a subclass overrides it.
    return getGeometryType().getBaseType();
  }

  public final void setBaseScale(final double baseScale) {
    this.baseScale = baseScale;
  }

  @Override
  public final double getBaseScale() {
    return baseScale;
  }

  @Override
  public final LayerCopyrightImageProperties getCopyrightImageProperties() {
    return copyrightImageProperties;
  }

  @Override
  public final GetMapOutputFormatList getOutputFormatList() {
    return getMapOutputFormatList;
  }
}
