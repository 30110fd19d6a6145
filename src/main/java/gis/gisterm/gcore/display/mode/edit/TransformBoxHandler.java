/*
 * Handles mouse input that moves and resizes the selected editable graphics objects on the map
 * display. The selection lives in the map model's edit configuration. pickEditObjects merges
 * picked objects into it, and setNewEditConfiguration installs it and registers the cancellation
 * listener. updateDisplayBoxesFromEditObjects mirrors the configuration into screen-space display
 * boxes, which updateXorObjects draws as XOR handles. A press starts an edit in EditingProgress,
 * drags change the shared boxes, and a release commits them through the device transformation.
 * Listener removal must happen before the configuration is replaced, because removeListeners reads
 * the layers of the configuration that is current.
 */
package gis.gisterm.gcore.display.mode.edit;

import com.vividsolutions.jts.geom.Polygon;

import de.gallanix.gis.gisterm.gfx.display.DisplayXorGraphicsObjectManager;
import de.gallanix.gis.gisterm.gfx.render.DisplayWindowRenderContext;
import de.gallanix.gis.gisterm.gfx.render.IRenderContext;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.IMapViewProperties;
import de.gallanix.gis.gisterm.map.MapViewPropertiesAdapter;
import de.gallanix.gis.gisterm.map.layer.edit.IEditableGraphicsObject;
import de.gallanix.gis.gisterm.map.layer.edit.ILayerGraphicsEditStrategy;
import de.gallanix.gis.gisterm.map.layer.edit.LayerGraphicsEditStrategyFactoryRegistry;
import de.gallanix.gis.gisterm.map.legend.ILegendSettingsChangeListener;
import de.gallanix.gis.gisterm.map.selection.IThemeSelectionListener;
import de.gallanix.gis.gisterm.map.selection.IThemeSelectionModel;
import de.gallanix.gis.gisterm.pro.map.layermanagement.IMapRasterDisplay;
import de.gallanix.gis.gisterm.pro.mode.handler.AbstractDisplayEventHandler;
import de.gallanix.gis.gisterm.pro.mode.handler.IHandlerDisplayMode;
import de.gallanix.lib.image.ImageResolution;
import de.gallanix.smartgraphics.handle.EditHandleType;
import de.gallanix.smartgraphics.handle.xor.EditingHandleXorGraphicsObject;
import de.gallanix.smartgraphics.model.objects.resize.ResizeType;
import de.gallanix.smartgraphics.util.xor.CompositeXorGraphicsObject;
import de.gallanix.smartgraphics.util.xor.IXorGraphicsObject;

import gis.gisterm.gcore.DisplayScaleEvent;
import gis.gisterm.gcore.DisplayScaleListener;
import gis.gisterm.gcore.IWorldGraphics;
import gis.gisterm.gcore.WorldGraphics;
import gis.gisterm.gcore.display.event.IDisplayMouseEvent;
import gis.gisterm.gcore.util.AddOrRemoveMode;
import gis.gisterm.map.GenericLegendLayer;

import java.awt.Graphics2D;
import java.awt.Point;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.swing.mousecursor.CursorId;

public final class TransformBoxHandler extends AbstractDisplayEventHandler {

  /**
   * Every event this listener receives resets the edit objects to the default configuration and
   * drops any drag in progress. The events are edit invalidation, a scale change, a display world
   * box change, a theme selection change, a layer visibility change and a legend settings change.
   */
  private final class EditCancelationListener extends MapViewPropertiesAdapter implements
      IEditStateListener,
      DisplayScaleListener,
      IThemeSelectionListener,
      IChangeListener,
      ILegendSettingsChangeListener {

    public EditCancelationListener() {
    }

    @Override
    public void objectEditionInvalidated() {
      setEditObjectsToDefault();
    }

    @Override
    public void scaleActionPerformed(DisplayScaleEvent e) {
      setEditObjectsToDefault();
    }

    @Override
    public void displayWorldBoxChanged(IMapViewProperties properties) {
      setEditObjectsToDefault();
    }

    @Override
    public void themeSelectionChanged(IThemeSelectionModel selectionModel) {
      setEditObjectsToDefault();
    }

    @Override
    public void stateChanged() {
      setEditObjectsToDefault();
    }

    @Override
    public void legendSettingsChanged(GenericLegendLayer[] legendLayers) {
      setEditObjectsToDefault();
    }
  }

  private final EditCancelationListener cancelationListener = new EditCancelationListener();
  private final EditingDisplayBoxCollection displayBoxCollection = new EditingDisplayBoxCollection();
  /**
   * EditingProgress is built on the same display box collection, so its drag changes move the very
   * boxes that the XOR handles are built from.
   */
  private final EditingProgress editingProgress = new EditingProgress(displayBoxCollection);

  public TransformBoxHandler(IHandlerDisplayMode mode) {
    super(mode);
  }

  @Override
  public CursorId getCursorId() {
    return CursorId.DEFAULT;
  }

  /**
   * Acts only when a press started an edit. Committing has to come before
   * updateDisplayBoxesFromEditObjects, or the boxes would be rebuilt from objects that were never
   * changed and the drag would be lost. The cursor is then set for wherever the mouse was
   * released, and the edit is ended.
   */
  @Override
  public synchronized void mouseReleased(IDisplayMouseEvent event) {
    if (getEditConfiguration() == null || !editingProgress.isEditingInProgress()) {
      return;
    }
    editingProgress.commitEditChanges(getDeviceTransformation());
    updateDisplayBoxesFromEditObjects();
    getDisplay().validateDisplay();
    updateXorObjects();
    adjustMouseCursor(getEditHandleTypeAt(event.getDisplayPoint().getScreenPoint()));
    editingProgress.stopEditing();
    setActive(false);
  }

  private IMapModel getMapModel() {
    return getDisplay().getMapModel();
  }

  /**
   * The handler becomes active only if EditingProgress reports that an edit began at the press
   * point; otherwise drags and the release are ignored.
   */
  @Override
  public void mousePressed(IDisplayMouseEvent event) {
    if (getEditConfiguration() == null) {
      return;
    }
    editingProgress.startEditing(event.getDisplayPoint().getScreenPoint());
    setActive(editingProgress.isEditingInProgress());
  }

  /**
   * Merges the objects under the selection geometry with this layer's current edit objects. Add
   * mode unions them and remove mode subtracts them. With singleObjectSelection, only the first
   * picked object not yet selected is added, or only the first one already selected is removed.
   * Example: the current set is {A} and the picked objects are [A, B]; single add gives {A, B},
   * and single remove gives {}. Returns true when this layer's set changed.
   */
  public boolean pickEditObjects(GenericLegendLayer layer,
      Polygon selectionGeometry,
      Point screenPoint,
      AddOrRemoveMode mode,
      boolean singleObjectSelection) {
    IRenderContext renderContext = createRenderContext();
    final Graphics2D graphics =
        (Graphics2D) getDisplay().getContent().getGraphics();
    IWorldGraphics worldGraphics = new WorldGraphics(graphics, renderContext);
    ILayerGraphicsEditStrategy editStrategy =
        LayerGraphicsEditStrategyFactoryRegistry.getInstance().createLayerGraphicsEditStrategyFor(layer);
    IEditableGraphicsObject[] deltaEditObjects =
        editStrategy.getPickedEditObjects(worldGraphics, selectionGeometry);
    // The graphics is needed only to pick the objects, so it is released before the selection is
    // worked out.
    graphics.dispose();
    IEditableGraphicsObject[] previousEditObjects = getEditObjects(layer);
    Set<IEditableGraphicsObject> actuallySelectedEditObjects =
        new HashSet<IEditableGraphicsObject>(Arrays.asList(previousEditObjects));
    if (mode.isAdd()) {
      if (singleObjectSelection) {
        for (IEditableGraphicsObject element : deltaEditObjects) {
          if (actuallySelectedEditObjects.contains(element) == false) {
            actuallySelectedEditObjects.add(element);
            break;
          }
        }
      }
      else {
        actuallySelectedEditObjects.addAll(Arrays.asList(deltaEditObjects));
      }
    }
    else {
      if (singleObjectSelection) {
        for (int i = 0; i < deltaEditObjects.length; i++) {
          if (actuallySelectedEditObjects.contains(deltaEditObjects[i])) {
            actuallySelectedEditObjects.remove(deltaEditObjects[i]);
            break;
          }
        }
      }
      else {
        actuallySelectedEditObjects.removeAll(Arrays.asList(deltaEditObjects));
      }
    }
    GraphicsEditObjectConfiguration previousConfiguration = getEditConfiguration();
    // The array is filled from a HashSet, so its order does not follow the pick order.
    IEditableGraphicsObject[] newObjects = actuallySelectedEditObjects.toArray(new IEditableGraphicsObject[actuallySelectedEditObjects.size()]);
    GraphicsEditObjectConfiguration newEditConfiguration;
    if (previousConfiguration == null) {
      newEditConfiguration = new GraphicsEditObjectConfiguration(layer, newObjects);
    }
    else {
      // Every layer's objects are copied first and then this layer's entry is overwritten, so the
      // selections on other layers survive the pick.
      Map<GenericLegendLayer, IEditableGraphicsObject[]> editObjectsByLayer =
          new HashMap<GenericLegendLayer, IEditableGraphicsObject[]>();
      GenericLegendLayer[] layers = previousConfiguration.getEditLayers();
      for (GenericLegendLayer element : layers) {
        editObjectsByLayer.put(element, previousConfiguration.getEditObjectsByLayer(element));
      }
      editObjectsByLayer.put(layer, newObjects);
      newEditConfiguration = new GraphicsEditObjectConfiguration(editObjectsByLayer);
    }
    setNewEditConfiguration(newEditConfiguration, screenPoint);
    Set<IEditableGraphicsObject> previousSet = new HashSet<IEditableGraphicsObject>(Arrays.asList(previousEditObjects));
    Set<IEditableGraphicsObject> currentSet = new HashSet<IEditableGraphicsObject>(Arrays.asList(newObjects));
    // The two arrays are compared as sets, so a mere change of order does not count as a change.
    return !previousSet.equals(currentSet);
  }

  /**
   * An empty configuration is stored as null, so the null checks elsewhere cover both cases.
   * Listeners are added only for a configuration that has objects. screenPoint may be null, as in
   * clearEditObjects, and the cursor is then left as it is.
   */
  private void setNewEditConfiguration(GraphicsEditObjectConfiguration newEditConfiguration,
      Point screenPoint) {
    if (getEditConfiguration() != null) {
      removeListeners();
    }
    if (newEditConfiguration == null || newEditConfiguration.hasEditObjects() == false) {
      getDisplay().getMapModel().getEditConfigurationModel().setEditConfiguration(null);
    }
    else {
      getDisplay().getMapModel().getEditConfigurationModel().setEditConfiguration(newEditConfiguration);
    }
    updateDisplayBoxesFromEditObjects();
    if (newEditConfiguration != null && newEditConfiguration.hasEditObjects()) {
      addListeners();
      if (screenPoint != null) {
        adjustMouseCursor(getEditHandleTypeAt(screenPoint));
      }
    }
  }

  /**
   * The context covers the current display world box at screen resolution. It is used both for
   * picking and for building the default configuration.
   */
  private IRenderContext createRenderContext() {
    IMapRasterDisplay display = getDisplay();
    return new DisplayWindowRenderContext(
        display,
        display.getViewProperties().getDisplayWorldBox(),
        ImageResolution.SCREEN.getDpi());
  }

  /**
   * Rebuilds the boxes from the edit objects of all layers in device coordinates. The XOR handles
   * are refreshed at the end, so the handles always match the boxes.
   */
  private void updateDisplayBoxesFromEditObjects() {
    if (getEditConfiguration() == null) {
      displayBoxCollection.clear();
    }
    else {
      IEditableGraphicsObject[] editObjects =
          getEditConfiguration().getAllEditObjects();
      displayBoxCollection.setDisplayBoxesTo(editObjects, getDeviceTransformation());
    }
    updateXorObjects();
  }

  private void addListeners() {
    GenericLegendLayer[] editLayers = getEditConfiguration().getEditLayers();
    for (GenericLegendLayer layer : editLayers) {
      layer.addEditStateListener(cancelationListener);
      layer.getVisibilityModel().addChangeListener(cancelationListener);
      layer.addLegendSettingsChangeListener(cancelationListener);
    }
    getDisplay().addDisplayScaleListener(cancelationListener);
    // Removing before adding keeps a repeated addListeners call from leaving the view properties
    // listener registered twice.
    getDisplay().getViewProperties().removeMapViewPropertiesListener(cancelationListener);
    getDisplay().getViewProperties().addMapViewPropertiesListener(cancelationListener);
    getDisplay().getMapModel().getSelectionModel().addThemeSelectionListener(cancelationListener);
  }

  /**
   * Must be called while the configuration whose layers were registered is still installed;
   * otherwise the listeners of the old layers stay attached.
   */
  private void removeListeners() {
    GenericLegendLayer[] editLayers = getEditConfiguration().getEditLayers();
    for (GenericLegendLayer layer : editLayers) {
      layer.removeEditStateListener(cancelationListener);
      layer.getVisibilityModel().removeChangeListener(cancelationListener);
      layer.removeLegendSettingsChangeListener(cancelationListener);
    }
    getDisplay().removeDisplayScaleListener(cancelationListener);
    getDisplay().getViewProperties().removeMapViewPropertiesListener(cancelationListener);
    getDisplay().getMapModel().getSelectionModel().removeThemeSelectionListener(cancelationListener);
  }

  /**
   * Returns an empty array when no configuration exists, so pickEditObjects can build its set
   * without a null check.
   */
  public IEditableGraphicsObject[] getEditObjects(GenericLegendLayer layer) {
    if (getEditConfiguration() == null) {
      return new IEditableGraphicsObject[0];
    }
    return getEditConfiguration().getEditObjectsByLayer(layer);
  }

  public GraphicsEditObjectConfiguration getEditConfiguration() {
    return getMapModel().getEditConfigurationModel().getEditConfiguration();
  }

  /**
   * Only the shared display boxes are changed during a drag; the edit objects are written back by
   * commitEditChanges on release.
   */
  @Override
  public void mouseDragged(IDisplayMouseEvent event) {
    if (getEditConfiguration() == null || !editingProgress.isEditingInProgress()) {
      return;
    }
    editingProgress.doEditChange(event.getDisplayPoint().getScreenPoint());
    updateXorObjects();
  }

  /**
   * Gives cursor feedback only while some objects are selected.
   */
  @Override
  public void mouseMoved(IDisplayMouseEvent event) {
    if (getEditConfiguration() == null || getEditConfiguration().hasEditObjects() == false) {
      return;
    }
    adjustMouseCursor(getEditHandleTypeAt(event.getDisplayPoint().getScreenPoint()));
  }

  /**
   * OUTSIDE maps to the default cursor and INSIDE to the move cursor. Any other handle supplies
   * its own cursor.
   */
  public void adjustMouseCursor(EditHandleType handleType) {
    if (handleType == EditHandleType.OUTSIDE) {
      getDisplay().setCursor(CursorId.DEFAULT);
    }
    else if (handleType == EditHandleType.INSIDE) {
      getDisplay().setCursor(CursorId.MOVE);
    }
    else {
      getDisplay().setCursor(handleType.getMouseCursor());
    }
  }

  /**
   * Reports OUTSIDE whenever nothing is selected, so mouseMoved and mouseReleased fall back to the
   * default cursor.
   */
  public EditHandleType getEditHandleTypeAt(Point point) {
    if (getEditConfiguration() == null || getEditConfiguration().hasEditObjects() == false) {
      return EditHandleType.OUTSIDE;
    }
    else {
      return displayBoxCollection.getEditHandleTypeAt(point);
    }
  }

  @Override
  public void displayWorldBoxChanged() {
    // left blank intentionally.
  }

  /**
   * Ends the drag and rebuilds the boxes from the current edit objects, so box changes that were
   * not committed are replaced. The selection and its listeners stay in place.
   */
  @Override
  public void cancel() {
    editingProgress.stopEditing();
    setActive(false);
    getDisplay().setCursor(CursorId.DEFAULT);
    updateDisplayBoxesFromEditObjects();
  }
  
  /**
   * Unlike cancel, this also drops the selection from the map model and unregisters the listeners.
   * It does so before clearing, because removeListeners needs the old layers.
   */
  public void stopEdit() {
    if (getEditConfiguration() != null) {
      removeListeners();
    }
    getDisplay().getMapModel().getEditConfigurationModel().setEditConfiguration(null);
    displayBoxCollection.clear();
    updateXorObjects();
    getDisplay().setCursor(CursorId.DEFAULT);
    editingProgress.stopEditing();
    setActive(false);
  }

  /**
   * Called by the cancellation listener for every watched event. It swaps in the default
   * configuration built from a fresh render context and re-registers the listeners for its layers.
   */
  public void setEditObjectsToDefault() {
    if (getEditConfiguration() != null) {
      removeListeners();
    }
    getMapModel().getEditConfigurationModel().setEditConfiguration(createDefaultEditConfiguration());
    addListeners();
    updateDisplayBoxesFromEditObjects();
    updateXorObjects();
    this.getDisplay().setCursor(CursorId.DEFAULT);
    editingProgress.stopEditing();
  }

  private GraphicsEditObjectConfiguration createDefaultEditConfiguration() {
    return GraphicsEditObjectConfiguration.createDefaultConfiguration(
        createRenderContext(),
        getMapModel());
  }

  /**
   * Builds one XOR handle object per display box and combines them into one composite under the
   * edit-handle key; setting null under that key clears the handles. A single resizable object
   * gets the default handles, and in every other case each box gets the GREEDY_WIDTH handle sets.
   */
  private void updateXorObjects() {
    if (displayBoxCollection.isEmpty()) {
      getDisplay().getXorGraphicsObjectManager().setXorGraphicsObject(
          DisplayXorGraphicsObjectManager.EDIT_HANDLE_XOR_KEY,
          null);
    }
    else {
      IXorGraphicsObject[] xorObjects = new IXorGraphicsObject[displayBoxCollection.getDisplayBoxCount()];
      for (int i = 0; i < xorObjects.length; i++) {
        if (displayBoxCollection.isSingleResizableEditObject()) {
          xorObjects[i] = new EditingHandleXorGraphicsObject(displayBoxCollection.getDisplayBox(i));
        }
        else {
          xorObjects[i] = new EditingHandleXorGraphicsObject(
              displayBoxCollection.getDisplayBox(i),
              ResizeType.GREEDY_WIDTH.getSupportedHandles(),
              ResizeType.GREEDY_WIDTH.getTransparentHandles(),
              true);
        }
      }
      getDisplay().getXorGraphicsObjectManager().setXorGraphicsObject(
          DisplayXorGraphicsObjectManager.EDIT_HANDLE_XOR_KEY,
          new CompositeXorGraphicsObject(xorObjects));
    }
  }

  /**
   * Passes a null point, so the listeners are removed and the boxes cleared while the cursor is
   * left unchanged.
   */
  public void clearEditObjects() {
    setNewEditConfiguration(null, null);
  }
}
