/*
 * Static helpers over a theme model: they take a snapshot of the top-level themes while holding
 * the model's monitor, then flatten those themes into layer arrays for lookups by id, name or
 * identity, for callbacks, extents, legend entries and picking features at a screen point. A
 * second path sends a data request to each layer's data provider and then blocks until a finished
 * predicate holds for all layers. While it waits, one shared listener is registered on every
 * provider, and it is removed again in a finally block. Most queries build on getAllThemes and
 * then getAllLayers, so they see the model as it was when the snapshot was taken.
 */
package gis.gisterm.map.model;

import com.vividsolutions.jts.geom.Polygon;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.common.WorldBoxUnionBuilder;
import de.gallanix.gis.gisterm.gfx.render.IRenderContext;
import de.gallanix.gis.gisterm.gfx.util.WorldBoxUtilities;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.layer.ILayerBlock;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.map.layer.feature.join.IDataAfterGeoRequestUpdateable;
import de.gallanix.gis.gisterm.map.layer.feature.join.IJoinedTable;
import de.gallanix.gis.gisterm.map.layer.selection.IGeometryObjectSelectionStrategy;
import de.gallanix.gis.gisterm.map.theme.GroupTheme;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.map.theme.IThemeModel;
import de.gallanix.gis.gisterm.map.theme.IThemeVisitor;
import de.gallanix.gis.gisterm.map.theme.LayerTheme;
import de.gallanix.gis.gisterm.map.theme.LayerWithThemeLayerId;
import de.gallanix.gis.gisterm.map.theme.ThemeLayerId;
import de.gallanix.gis.gisterm.rendering.MapRenderWorker;
import de.gallanix.lib.basics.StringUtilities;
import de.gallanix.lib.logging.Logging;
import de.gallanix.lib.tools.ArrayUtilities;
import de.gallanix.lib.tools.swingworker.TimeoutException;

import gis.gisterm.gcore.DeviceTransformation;
import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.gcore.IWorldGraphics;
import gis.gisterm.map.GenericLegendLayer;
import gis.gisterm.map.layer.datasource.DataProviderActivityEvent;
import gis.gisterm.map.layer.datasource.IDataProviderActivityListener;
import gis.gisterm.map.layer.datasource.IDataProviderFinishedPredicate;
import gis.gisterm.map.layer.datasource.LayerDataRequest;
import gis.gisterm.map.layer.datasource.LayerQueryFinishedPredicate;
import gis.gisterm.map.layer.datasource.request.ILayerDataRequestStatisticsCollector;
import gis.gisterm.map.layer.datasource.request.NullLayerDataRequestStatisticsCollector;
import gis.gisterm.map.legend.LegendQueryFinishedPredicate;
import gis.gisterm.util.ILegendEntryConfiguration;
import gis.services.printer.legend.LegendEntryConfiguration;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.gallanix.commons.core.string.StringConcatenationBuilder;
import net.gallanix.commons.core.thread.Condition;
import net.gallanix.commons.core.util.IClosure;

import org.apache.commons.collections.Predicate;

public class MapModelUtilities {

  /**
   * Wait budget in milliseconds: 60 * 60 * 1000 = 3600000, one hour; it is also the figure quoted
   * in the timeout message.
   */
  private static final long DEFAULT_TIMEOUT = 3600000L;

  /**
   * All members are static, so the class is never instantiated.
   */
  private MapModelUtilities() {
  }

  public static void addAllThemes(IMapModel target, IMapModel toAdd) {
    addAllThemes(target.getThemeModel(), toAdd);
  }

  /**
   * Adds the same theme objects, not copies, in toAdd's order; because forEachTheme iterates a
   * snapshot, passing a model into itself does not loop over newly added themes.
   */
  public static void addAllThemes(final IThemeModel target, IMapModel toAdd) {
    forEachTheme(toAdd.getThemeModel(), new IClosure<ITheme>() {
      @Override
      public void execute(ITheme theme) {
        target.addTheme(theme);
      }
    });
  }

  /**
   * A null id yields an empty array rather than null; themes whose getId is null never match,
   * since id.equals(null) is false.
   */
  public static ITheme[] getThemesById(IThemeModel themeModel, final String id) {
    if (id == null) {
      return new ITheme[0];
    }
    ITheme[] allThemes = getAllThemes(themeModel);
    return ArrayUtilities.select(allThemes, new Predicate() {
      @Override
      public boolean evaluate(Object object) {
        return id.equals(((ITheme) object).getId());
      }
    });
  }

  /**
   * Searches every layer of every theme, so the first match in theme order wins; a null name
   * returns null without scanning.
   */
  public static GenericLayer getLayerByName(IMapModel mapModel, String name) {
    if (name == null) {
      return null;
    }
    GenericLayer[] allLayers = getAllLayers(mapModel.getThemeModel());
    for (int i = 0; i < allLayers.length; i++) {
      if (name.equals(allLayers[i].getName())) {
        return allLayers[i];
      }
    }
    return null;
  }

  /**
   * Matches across all themes' layers, so a layer shared by two themes appears twice in the
   * result; a null id gives an empty array.
   */
  public static GenericLayer[] getLayersById(IThemeModel themeModel, final String layerId) {
    if (layerId == null) {
      return new GenericLayer[0];
    }
    GenericLayer[] allLayers = getAllLayers(themeModel);
    return ArrayUtilities.select(allLayers, new Predicate() {
      @Override
      public boolean evaluate(Object object) {
        return layerId.equals(((GenericLayer) object).getId());
      }
    });
  }

  /**
   * Holds the model's monitor for the whole loop so that getThemeCount and getTheme(i) stay
   * consistent; only top-level theme names are compared, never layer names.
   */
  public static ITheme getThemeByName(IThemeModel themeModel, String name) {
    if (name == null) {
      return null;
    }
    synchronized (themeModel) {
      for (int i = 0; i < themeModel.getThemeCount(); i++) {
        ITheme theme = themeModel.getTheme(i);
        if (name.equals(theme.getName())) {
          return theme;
        }
      }
      return null;
    }
  }

  public static GenericLayer[] getAllLayers(IThemeModel themeModel) {
    ITheme[] entries = getAllThemes(themeModel);
    return getAllLayers(entries);
  }

  /**
   * Concatenates each theme's getAllLayers in theme order without removing duplicates; an empty
   * themes array gives an empty result.
   */
  public static GenericLayer[] getAllLayers(ITheme[] themes) {
    List<GenericLayer> layers = new ArrayList<GenericLayer>();
    for (int index = 0; index < themes.length; index++) {
      layers.addAll(Arrays.asList(themes[index].getAllLayers()));
    }
    return layers.toArray(new GenericLayer[layers.size()]);
  }

  public static LayerWithThemeLayerId<GenericLayer>[] getAllLayersWithThemeLayerId(IThemeModel themeModel) {
    return getAllLayersWithThemeLayerId(getAllThemes(themeModel));
  }

  /**
   * Pairs each layer with the id of the theme it was reached through, so a layer found in two
   * themes produces two distinct entries.
   */
  public static LayerWithThemeLayerId<GenericLayer>[] getAllLayersWithThemeLayerId(ITheme[] themes) {
    List<LayerWithThemeLayerId<GenericLayer>> layers = new ArrayList<LayerWithThemeLayerId<GenericLayer>>();
    for (ITheme theme : themes) {
      for (GenericLayer layer : theme.getAllLayers()) {
        layers.add(new LayerWithThemeLayerId<GenericLayer>(layer, new ThemeLayerId(theme.getId(), layer.getId())));
      }
    }
    // The array is created raw because Java cannot create a generic array, which makes this an
    // unchecked conversion.
    return layers.toArray(new LayerWithThemeLayerId[layers.size()]);
  }

  /**
   * Copies the themes under the model's monitor; callers then iterate the copy without the lock,
   * and later model changes do not affect it.
   */
  public static ITheme[] getAllThemes(IThemeModel themeModel) {
    ITheme[] themes;
    synchronized (themeModel) {
      themes = new ITheme[themeModel.getThemeCount()];
      for (int i = 0; i < themes.length; i++) {
        themes[i] = themeModel.getTheme(i);
      }
    }
    return themes;
  }

  /**
   * Compares by identity (==), not equals; returns -1 when the theme is absent.
   */
  public static int getIndexOf(ITheme[] layers, ITheme layer) {
    for (int index = 0; index < layers.length; index++) {
      if (layer == layers[index]) {
        return index;
      }
    }
    return -1;
  }

  /**
   * Scans from the end, so for [a(no), b(yes), c(yes)] it returns 2, the highest index that is
   * legend-visualizable; it returns -1 if none is.
   */
  public static int getTopmostLegendLayerIndex(ITheme[] layers) {
    for (int index = layers.length - 1; index >= 0; index--) {
      if (layers[index].isLegendVisualizable()) {
        return index;
      }
    }
    return -1;
  }

  /**
   * Any activity event from any provider it is registered with sets the shared condition to true;
   * the wait loop resets it to false after each wake-up.
   */
  private static final class ActivityListener implements IDataProviderActivityListener {

    /**
     * Starts false, so the first wait blocks until some provider reports activity.
     */
    private final Condition condition = new Condition(Logging.getLogger(Condition.class), false);

    public Condition getStateChanged() {
      return condition;
    }

    @Override
    public void activityStateChanged(DataProviderActivityEvent event) {
      condition.setTrue();
    }

  }

  public static void waitForAllDataProvidersFinished(IThemeModel themeModel) throws TimeoutException {
    GenericLayer[] layers = getAllLayers(themeModel);
    waitForAllDataProvidersFinished(layers);
  }

  public static void waitForAllDataProvidersFinished(ITheme[] themes) throws TimeoutException {
    GenericLayer[] layers = getAllLayers(themes);
    waitForAllDataProvidersFinished(layers);
  }

  /**
   * Only the layers are kept; the theme-layer ids play no part in the wait.
   */
  public static void waitForAllDataProvidersFinished(List<LayerWithThemeLayerId<GenericLayer>> layersWithId) throws TimeoutException {
    GenericLayer[] layers = new GenericLayer[layersWithId.size()];
    for (int index = 0; index < layersWithId.size(); index++) {
      layers[index] = layersWithId.get(index).getLayer();
    }
    waitForAllDataProvidersFinished(layers);
  }

  /**
   * Waits with LayerQueryFinishedPredicate; waitForAllLegendsLoaded differs only in using the
   * legend predicate.
   */
  public static void waitForAllDataProvidersFinished(GenericLayer... layers) throws TimeoutException {
    IDataProviderFinishedPredicate<GenericLayer[]> finishedPredicate = new LayerQueryFinishedPredicate();
    waitForAllDataProviders(layers, finishedPredicate);
  }

  public static void waitForAllLegendsLoaded(GenericLayer... layers) throws TimeoutException {
    IDataProviderFinishedPredicate<GenericLayer[]> finishedPredicate = new LegendQueryFinishedPredicate();
    waitForAllDataProviders(layers, finishedPredicate);
  }

  /**
   * Loop: check the predicate, sleep until any provider signals or the remaining budget runs out,
   * deduct the elapsed time, and repeat. The final check decides between returning and throwing.
   */
  private static void waitForAllDataProviders(GenericLayer[] layers, IDataProviderFinishedPredicate<GenericLayer[]> finishedPredicate)
      throws TimeoutException {
    // Remaining budget; it shrinks by the time each wait actually took, so several wake-ups
    // together still add up to at most the default.
    long timeout = DEFAULT_TIMEOUT;
    final ActivityListener listener = new ActivityListener();
    // Registering before the first predicate check means an event that arrives between the check
    // and the wait leaves the condition true, so waitForTrue returns at once instead of missing
    // it.
    for (int i = 0; i < layers.length; i++) {
      layers[i].getDataProvider().addDataProviderActivityListener(listener);
    }
    try {
      // Re-evaluated over all layers after every wake-up, because one provider's event does not
      // mean the others are done.
      while (!finishedPredicate.evaluate(layers)) {
        try {
          long time0 = System.currentTimeMillis();
          listener.getStateChanged().waitForTrue(timeout);
          long time1 = System.currentTimeMillis();
          // Example: with 3600000 ms left and a wake-up after 1500 ms, the next wait gets 3598500
          // ms.
          timeout -= time1 - time0;
          // The test and reset happen while holding the condition object's lock. A condition that
          // is still false means the wait ended through the timeout rather than a signal, so the
          // loop stops.
          synchronized (listener.getStateChanged()) {
            if (listener.getStateChanged().isTrue()) {
              listener.getStateChanged().setFalse();
            }
            else {
              break;
            }
          }
        }
        catch (InterruptedException e) {
          // An interrupt restores the thread's interrupt flag and ends the wait; the check below
          // decides whether this is a timeout.
          Thread.currentThread().interrupt();
          break;
        }
      }
      // Checked once more after any break, so providers that finished just as the wait ended, or
      // before an interrupt, do not cause an exception.
      if (!finishedPredicate.evaluate(layers)) {
        // The message always quotes DEFAULT_TIMEOUT, not the time that actually elapsed.
        throw createDataProviderTimeoutException(finishedPredicate, layers, DEFAULT_TIMEOUT);
      }
    }
    finally {
      // Runs on success, on timeout and on any exception, so the listener never stays attached to
      // a provider.
      for (int i = 0; i < layers.length; i++) {
        layers[i].getDataProvider().removeDataProviderActivityListener(listener);
      }
    }
  }

  /**
   * Runs the predicate on one-element arrays to find which layers are unfinished, then joins their
   * names with ", " into the message together with the predicate's query type.
   */
  private static TimeoutException createDataProviderTimeoutException(IDataProviderFinishedPredicate<GenericLayer[]> finishedPredicate,
                                                                    GenericLayer[] layers,
                                                                    long timeout) {
    List<String> notFinishedLayerNames = new ArrayList<String>();
    for (int i = 0; i < layers.length; i++) {
      GenericLayer layer = layers[i];
      if (!finishedPredicate.evaluate(new GenericLayer[]{layer})) {
        notFinishedLayerNames.add(layer.getName());
      }
    }
    String layersText = StringConcatenationBuilder.createConcatenatedString(", ", notFinishedLayerNames.toArray(new String[notFinishedLayerNames
        .size()]));
    return new TimeoutException(timeout, "Waiting for data providers to finish. Not finished layers: " + layersText + ". "
        + finishedPredicate.getQueryType() + " data query timed out (>" + timeout + "ms)");
  }

  /**
   * The requests are sent before the wait starts, so the finished predicate is evaluated against
   * the new requests.
   */
  public static void loadDataAndWaitForDataProvidersFinished(IThemeModel themeModel, IRenderContext renderContext) throws TimeoutException {
    LayerWithThemeLayerId<GenericLayer>[] layersWithThemeId = getAllLayersWithThemeLayerId(themeModel);
    sendLayerDataRequest(renderContext, layersWithThemeId);
    waitForAllDataProvidersFinished(Arrays.asList(layersWithThemeId));
  }

  public static void sendLayerDataRequest(IRenderContext renderContext, LayerWithThemeLayerId<GenericLayer>... layersWithThemeId) {
    sendLayerDataRequest(Arrays.asList(layersWithThemeId), renderContext);
  }

  /**
   * Each layer gets its own fresh NullLayerDataRequestStatisticsCollector.
   */
  public static void sendLayerDataRequest(List<LayerWithThemeLayerId<GenericLayer>> layersWithThemeId, IRenderContext renderContext) {
    for (LayerWithThemeLayerId<GenericLayer> layerWithThemeLayerId : layersWithThemeId) {
      sendLayerDataRequest(renderContext, layerWithThemeLayerId, new NullLayerDataRequestStatisticsCollector());
    }
  }

  /**
   * Builds the request from the render context, the theme-layer id and the layer's join
   * updateables, then hands it to the layer's provider together with the collector.
   */
  public static void sendLayerDataRequest(IRenderContext renderContext,
                                          LayerWithThemeLayerId<GenericLayer> layerWithThemeLayerId,
                                          ILayerDataRequestStatisticsCollector statisticsCollector) {
    GenericLayer layer = layerWithThemeLayerId.getLayer();
    IDataAfterGeoRequestUpdateable[] updateables = getUpdateables(layer);
    LayerDataRequest request = new LayerDataRequest(renderContext, layerWithThemeLayerId.getThemeLayerId(), updateables);
    layer.getDataProvider().setRequest(request, statisticsCollector);
  }

  /**
   * Layers that are not feature layers get no updateables. For a feature layer, its joined tables
   * are converted to the updateable type through transform.
   */
  private static IDataAfterGeoRequestUpdateable[] getUpdateables(GenericLayer layer) {
    if (!(layer instanceof IFeatureLayer)) {
      return new IDataAfterGeoRequestUpdateable[0];
    }
    IFeatureLayer featureLayer = (IFeatureLayer) layer;
    IJoinedTable[] joinedTables = featureLayer.getFeatureProxySet().getJoinedTableList().getJoinedTables();
    return net.gallanix.commons.core.util.ArrayUtilities.transform(joinedTables, IDataAfterGeoRequestUpdateable.class);
  }

  /**
   * Renders only visible themes (renderInvisibleLayers is false) whose layers pass the scale or
   * visibility filter in extractPrintableLayers.
   */
  public static void renderAll(IWorldGraphics worldGraphics, IThemeModel themeModel, boolean scaleVisible) {
    List<LayerWithThemeLayerId<GenericLayer>> renderableLayers = extractPrintableLayers(themeModel, worldGraphics.getRenderContext(), false);
    MapRenderWorker renderWorker = new MapRenderWorker(scaleVisible, renderableLayers);
    renderWorker.paintAll(worldGraphics, scaleVisible);
  }

  /**
   * Builds a world-space selection box around the device point with a 3-pixel tolerance and asks
   * each layer's selection strategy for hits. Results are concatenated in layer order and
   * duplicates are kept.
   */
  public static List<IFeatureProxy> collectFeatures(int x, int y, IThemeModel themeModel, DeviceTransformation deviceTransformation) {
    int pixelTolerance = 3;
    IWorldBox box = WorldBoxUtilities.createSelectionBox(new Point(x, y), deviceTransformation, pixelTolerance);
    Polygon selBox = WorldBoxUtilities.asGeometry(box);
    List<IFeatureProxy> features = new ArrayList<IFeatureProxy>();
    GenericLayer[] allLayers = getAllLayers(themeModel);
    for (int i = 0; i < allLayers.length; i++) {
      GenericLayer layer = allLayers[i];
      IGeometryObjectSelectionStrategy objectSelectionStrategy = layer.getObjectSelectionStrategy();
      IFeatureProxy[] proxies = objectSelectionStrategy.getPickedFeatureProxies(selBox, -1);
      features.addAll(Arrays.asList(proxies));
    }
    return features;
  }

  /**
   * Only the theme's single active layer is queried; when there is none, an empty, modifiable list
   * is returned.
   */
  public static List<IFeatureProxy> collectFeatures(int x, int y, ITheme theme, DeviceTransformation deviceTransformation) {
    int pixelTolerance = 3;
    IWorldBox box = WorldBoxUtilities.createSelectionBox(new Point(x, y), deviceTransformation, pixelTolerance);
    Polygon selBox = WorldBoxUtilities.asGeometry(box);
    GenericLayer layer = theme.getSingleActiveLayer();
    List<IFeatureProxy> features = new ArrayList<IFeatureProxy>();
    if (layer == null) {
      return features;
    }
    IGeometryObjectSelectionStrategy objectSelectionStrategy = layer.getObjectSelectionStrategy();
    IFeatureProxy[] proxies = objectSelectionStrategy.getPickedFeatureProxies(selBox, -1);
    features.addAll(Arrays.asList(proxies));
    return features;
  }

  /**
   * Walks themes from last to first, so the result reverses model order and keeps only
   * legend-visualizable themes.
   */
  public static ILegendEntryConfiguration[] createLegendEntryConfigurations(IThemeModel themeModel) {
    List<LegendEntryConfiguration> configurations = new ArrayList<LegendEntryConfiguration>();
    synchronized (themeModel) {
      for (int index = themeModel.getThemeCount() - 1; index > -1; index--) {
        ITheme theme = themeModel.getTheme(index);
        if (theme.isLegendVisualizable()) {
          configurations.add(new LegendEntryConfiguration(theme));
        }
      }
    }
    return configurations.toArray(new ILegendEntryConfiguration[configurations.size()]);
  }

  /**
   * Also walks backwards, undoing the reversal: for a model [A, B, C], the configurations come out
   * as [C, B, A] and the printed entries as [A, B, C]. An entry needs both isMarkedForPrint and
   * isPrintPossible.
   */
  public static ITheme[] getPrintedLegendEntries(ILegendEntryConfiguration[] configurations) {
    List<ITheme> genericLayers = new ArrayList<ITheme>();
    for (int index = configurations.length - 1; index > -1; index--) {
      ILegendEntryConfiguration currentConfiguration = configurations[index];
      if (currentConfiguration.isMarkedForPrint() && currentConfiguration.isPrintPossible()) {
        genericLayers.add(currentConfiguration.getTheme());
      }
    }
    return genericLayers.toArray(new ITheme[genericLayers.size()]);
  }

  /**
   * The result is index-aligned with the input: each layer is wrapped in its own LayerTheme.
   */
  public static ITheme[] createAsSeperateThemeEntries(GenericLayer[] layers) {
    ITheme[] themes = new ITheme[layers.length];
    for (int index = 0; index < themes.length; index++) {
      themes[index] = new LayerTheme(layers[index]);
    }
    return themes;
  }

  /**
   * @deprecated use {@link MapModelSelectionUtilities} 
   */
  @Deprecated
  public static GenericLayer getSingleSelectedLayer(IMapModel mapModel) {
    return MapModelSelectionUtilities.getSingleSelectedLayer(mapModel);
  }

  /**
   * @deprecated <br> use {@link MapModelSelectionUtilities#getSingleSelectedLayer} instead.
   **/
  @Deprecated
  public static GenericLayer getSingleActiveSelectedLayer(IMapModel mapModel) {
    return MapModelSelectionUtilities.getSingleSelectedLayer(mapModel);
  }

  /**
   * Same result as getContainingTheme on the map's theme model.
   */
  public static ITheme findTheme(IMapModel mapModel, GenericLayer layer) {
    return getContainingTheme(mapModel.getThemeModel(), layer);
  }

  public static void forEachLayer(IThemeModel themeModel, ILayerBlock block) {
    GenericLayer[] layers = getAllLayers(themeModel);
    forEachLayer(layers, block);
  }

  public static void forEachLayer(ITheme[] themes, ILayerBlock block) {
    GenericLayer[] layers = getAllLayers(themes);
    forEachLayer(layers, block);
  }

  /**
   * Calls the block once per array element, in order, including duplicates.
   */
  public static void forEachLayer(GenericLayer[] layers, ILayerBlock block) {
    for (int i = 0; i < layers.length; i++) {
      block.perform(layers[i]);
    }
  }

  public static void forEachTheme(IThemeModel themeModel, IClosure<ITheme> block) {
    ITheme[] themes = getAllThemes(themeModel);
    for (int i = 0; i < themes.length; i++) {
      block.execute(themes[i]);
    }
  }

  public static IWorldBox getTotalExtent(IThemeModel themeModel) {
    return getTotalExtent(getAllThemes(themeModel));
  }

  /**
   * Filters with instanceof; the list is typed GenericLayer, but toArray into a GenericLegendLayer
   * array succeeds because every element passed the check.
   */
  public static GenericLegendLayer[] getAllLegendLayers(GenericLayer[] layers) {
    List<GenericLayer> legendLayers = new ArrayList<GenericLayer>();
    for (int i = 0; i < layers.length; i++) {
      if (layers[i] instanceof GenericLegendLayer) {
        legendLayers.add(layers[i]);
      }
    }
    return legendLayers.toArray(new GenericLegendLayer[legendLayers.size()]);
  }

  /**
   * Identity match across every layer of every theme, taken from a snapshot.
   */
  public static boolean contains(IThemeModel themeModel, GenericLayer layer) {
    GenericLayer[] allLayers = getAllLayers(themeModel);
    for (int i = 0; i < allLayers.length; i++) {
      if (allLayers[i] == layer) {
        return true;
      }
    }
    return false;
  }

  /**
   * Identity scan of each theme's getAllLayers under the model's monitor; the first theme holding
   * the layer wins, and null is returned if no theme holds it.
   */
  public static ITheme getContainingTheme(IThemeModel themeModel, GenericLayer layer) {
    synchronized (themeModel) {
      for (int themeIndex = 0; themeIndex < themeModel.getThemeCount(); themeIndex++) {
        ITheme currentTheme = themeModel.getTheme(themeIndex);
        GenericLayer[] allLayers = currentTheme.getAllLayers();
        for (int layerIndex = 0; layerIndex < allLayers.length; layerIndex++) {
          if (allLayers[layerIndex] == layer) {
            return currentTheme;
          }
        }
      }
      return null;
    }
  }

  /**
   * Leaves membership to each theme's contains method instead of comparing layers itself; the
   * first theme that accepts wins.
   */
  public static ITheme getThemeFor(IThemeModel themeModel, GenericLayer layer) {
    synchronized (themeModel) {
      for (int index = 0; index < themeModel.getThemeCount(); index++) {
        ITheme theme = themeModel.getTheme(index);
        if (theme.contains(layer)) {
          return theme;
        }
      }
      return null;
    }
  }

  /**
   * Returns null when no layer matches or layerId is null.
   */
  public static GenericLayer getFirstLayerById(IThemeModel themeModel, String layerId) {
    GenericLayer[] layersById = getLayersById(themeModel, layerId);
    return layersById.length > 0 ? layersById[0] : null;
  }

  public static ITheme getFirstThemeById(IThemeModel themeModel, String id) {
    ITheme[] themesById = getThemesById(themeModel, id);
    return themesById.length > 0 ? themesById[0] : null;
  }

  /**
   * Themes with a null extent are skipped, so they do not affect the union.
   */
  public static IWorldBox getTotalExtent(ITheme[] themes) {
    WorldBoxUnionBuilder builder = new WorldBoxUnionBuilder();
    for (int i = 0; i < themes.length; i++) {
      IWorldBox extent = themes[i].getExtent();
      if (extent != null) {
        builder.add(extent);
      }
    }
    return builder.getWorldBox();
  }

  /**
   * Passes the current top-level theme names to createUniqueString together with the requested
   * name.
   */
  public static String suggestNewThemeName(IThemeModel themeModel, String themeName) {
    return StringUtilities.createUniqueString(getThemeNames(themeModel), themeName);
  }

  /**
   * Reading under the monitor keeps getThemeCount equal to the array length throughout the loop.
   */
  public static String[] getThemeNames(IThemeModel themeModel) {
    String[] themeNames;
    synchronized (themeModel) {
      themeNames = new String[themeModel.getThemeCount()];
      for (int i = 0; i < themeModel.getThemeCount(); i++) {
        themeNames[i] = themeModel.getTheme(i).getName();
      }
    }
    return themeNames;
  }

  public static void forEachLayerWithThemeLayerId(IThemeModel themeModel, IClosure<LayerWithThemeLayerId<GenericLayer>> closure) {
    LayerWithThemeLayerId<GenericLayer>[] layersWithThemeLayerId = getAllLayersWithThemeLayerId(themeModel);
    for (LayerWithThemeLayerId<GenericLayer> layerWithThemeLayerId : layersWithThemeLayerId) {
      closure.execute(layerWithThemeLayerId);
    }
  }

  /**
   * Themes that are not visible are skipped unless renderInvisibleLayers is true. The visitor then
   * chooses the filter by theme type: a layer theme keeps its layer if it is in scale range for
   * the context. A group theme keeps each layer whose isVisible(paintContext) holds, adding them
   * in reverse of the group's layer order. Each kept layer is tagged with the id of the theme it
   * came from.
   */
  public static List<LayerWithThemeLayerId<GenericLayer>> extractPrintableLayers(IThemeModel themeModel,
                                                                                 final IRenderContext paintContext,
                                                                                 final boolean renderInvisibleLayers) {
    final List<LayerWithThemeLayerId<GenericLayer>> printableLayers = new ArrayList<LayerWithThemeLayerId<GenericLayer>>();
    forEachTheme(themeModel, new IClosure<ITheme>() {
      @Override
      public void execute(ITheme theme) {
        if (!theme.isVisible() && !renderInvisibleLayers) {
          return;
        }
        theme.accept(new IThemeVisitor() {
          @Override
          public void visitLayerTheme(LayerTheme layerTheme) {
            GenericLayer layer = layerTheme.getLayer();
            if (layer.isInScaleRange(paintContext)) {
              printableLayers.add(new LayerWithThemeLayerId<GenericLayer>(layer, new ThemeLayerId(layerTheme.getId(), layer.getId())));
            }
          }

          @Override
          public void visitGroupTheme(GroupTheme groupTheme) {
            GenericLayer[] layers = groupTheme.getAllLayers();
            for (int i = layers.length - 1; i >= 0; i--) {
              if (layers[i].isVisible(paintContext)) {
                printableLayers.add(new LayerWithThemeLayerId<GenericLayer>(layers[i], new ThemeLayerId(groupTheme.getId(), layers[i].getId())));
              }
            }
          }
        });
      }
    });
    return printableLayers;
  }

}
