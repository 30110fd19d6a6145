/*
 * Maps each edit layer to the graphics objects being edited on it. createDefaultConfiguration
 * builds the map from the selected layers that are visible both in general and for the given
 * render context. For each such layer, it asks the registry's edit strategy for the initial edit
 * objects. The other methods only read the map: objects for one layer, the set of layers, a
 * single-layer check with its only layer, all objects concatenated, and whether any object exists.
 * The constructor stores the given map directly, so later changes the caller makes to it show
 * through here.
 */
package gis.gisterm.gcore.display.mode.edit;

import de.gallanix.gis.gisterm.gfx.render.IRenderContext;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.layer.edit.IEditableGraphicsObject;
import de.gallanix.gis.gisterm.map.layer.edit.ILayerGraphicsEditStrategy;
import de.gallanix.gis.gisterm.map.layer.edit.LayerGraphicsEditStrategyFactoryRegistry;

import gis.gisterm.map.GenericLegendLayer;
import gis.gisterm.map.model.MapModelSelectionUtilities;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.gallanix.commons.core.util.ArrayUtilities;
import net.gallanix.commons.core.util.CollectionUtilities;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.core.util.IClosure;

import org.apache.commons.collections.Predicate;

public class GraphicsEditObjectConfiguration {

  private final Map<GenericLegendLayer, IEditableGraphicsObject[]> editObjectsByEditLayer;

  public static GraphicsEditObjectConfiguration createDefaultConfiguration(
      final IRenderContext context, IMapModel mapModel) {
    Map<GenericLegendLayer, IEditableGraphicsObject[]> editObjectsByLayer = new HashMap<GenericLegendLayer, IEditableGraphicsObject[]>();
    GenericLegendLayer[] selectedLegendLayers = getSelectedVisibleGenericLegendLayers(context, mapModel);
    for (GenericLegendLayer selectedLayer : selectedLegendLayers) {

      ILayerGraphicsEditStrategy editStrategy = LayerGraphicsEditStrategyFactoryRegistry.getInstance().createLayerGraphicsEditStrategyFor(
          selectedLayer);
      editObjectsByLayer.put(selectedLayer, editStrategy.getInitialEditObjects());
    }
    return new GraphicsEditObjectConfiguration(editObjectsByLayer);
  }

  public static GenericLegendLayer[] getSelectedVisibleGenericLegendLayers(
      final IRenderContext renderContext, IMapModel mapModel) {
    // The predicate casts each candidate to GenericLegendLayer and keeps it only if both
    // visibility checks hold.
    return MapModelSelectionUtilities.findAllSelectedLegendLayers(mapModel, new Predicate() {
      @Override
      public boolean evaluate(Object object) {
        GenericLegendLayer legendLayer = (GenericLegendLayer) object;
        return legendLayer.isVisible() && legendLayer.isVisible(renderContext);
      }
    });
  }

  public GraphicsEditObjectConfiguration(
      Map<GenericLegendLayer, IEditableGraphicsObject[]> editObjectsByEditLayer) {
    // Every key is checked with Ensure before the map is kept.
    ensureGenericLegendLayerKeys(editObjectsByEditLayer.keySet());
    this.editObjectsByEditLayer = editObjectsByEditLayer;
  }

  public GraphicsEditObjectConfiguration(GenericLegendLayer layer,
      IEditableGraphicsObject[] editableGraphicsObjects) {
    // An anonymous HashMap subclass whose initializer block builds a one-entry map.
    this(new HashMap<GenericLegendLayer, IEditableGraphicsObject[]>() {
      {
        put(layer, editableGraphicsObjects);
      }
    });
  }

  private void ensureGenericLegendLayerKeys(Set<GenericLegendLayer> keySet) {
    for (GenericLegendLayer genericLegendLayer : keySet) {
      Ensure.ensureArgumentInstanceOf(genericLegendLayer, GenericLegendLayer.class);
    }
  }

  public IEditableGraphicsObject[] getEditObjectsByLayer(GenericLegendLayer layer) {
    IEditableGraphicsObject[] editObjects = editObjectsByEditLayer.get(layer);
    // An unknown layer yields an empty array, so callers can iterate without a null check.
    return (editObjects == null) ? new IEditableGraphicsObject[0] : editObjects;
  }

  public GenericLegendLayer[] getEditLayers() {
    Set<GenericLegendLayer> editLayers = editObjectsByEditLayer.keySet();
    return editLayers.toArray(new GenericLegendLayer[editLayers.size()]);
  }

  public boolean hasSingleEditLayer() {
    return editObjectsByEditLayer.size() == 1;
  }

  public GenericLegendLayer getSingleEditLayer() {
    // Fails unless the map has exactly one key, which makes the first key from the iterator the
    // only one.
    Ensure.ensureArgumentTrue("Configuration does not have a single layer.", hasSingleEditLayer());
    return editObjectsByEditLayer.keySet().iterator().next();
  }

  public void forAllEditLayersDo(IClosure<GenericLegendLayer> closure) {
    CollectionUtilities.forAllDo(editObjectsByEditLayer.keySet(), closure);
  }

  public IEditableGraphicsObject[] getAllEditObjects() {
    IEditableGraphicsObject[] allObjects = new IEditableGraphicsObject[0];
    // The concatenation order follows the map's value iteration order, which for the HashMap used
    // by the factory is unspecified.
    for (IEditableGraphicsObject[] objects : editObjectsByEditLayer.values()) {
      allObjects = ArrayUtilities.concat(allObjects, objects);
    }
    return allObjects;
  }

  public boolean hasEditObjects() {
    // Returns true as soon as any layer has at least one object. An empty map, or one whose arrays
    // are all empty, gives false.
    for (IEditableGraphicsObject[] editObjects : editObjectsByEditLayer.values()) {
      if (editObjects.length > 0) {
        return true;
      }
    }
    return false;
  }
}
