package de.gallanix.gis.gisterm.rendering;

import de.gallanix.gis.gisterm.gfx.render.IRenderContext;
import de.gallanix.gis.gisterm.gfx.render.layer.ILayerRenderer;
import de.gallanix.gis.gisterm.gfx.render.layer.pointsignature.image.IRepositoryImageProviderFactory;
import de.gallanix.gis.gisterm.gfx.render.layer.pointsignature.image.StaticGistermRepositoryImageProviderFactory;
import de.gallanix.gis.gisterm.gfx.render.scalebar.ScaleBarRenderer;
import de.gallanix.gis.gisterm.map.layer.LayerCopyrightImageProperties;
import de.gallanix.gis.gisterm.map.theme.LayerWithThemeLayerId;
import de.gallanix.lib.tools.swingworker.TimeoutException;

import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.gcore.IWorldGraphics;
import gis.gisterm.map.layer.datasource.request.IThemeDataRequestStatisticsCollector;
import gis.gisterm.map.model.LayerDataRequestStatisticsCollector;
import gis.gisterm.map.model.MapModelUtilities;

import java.util.Arrays;
import java.util.List;

import net.gallanix.commons.core.util.Ensure;

public class MapRenderWorker {

  private final boolean paintScaleValue;
  private final List<LayerWithThemeLayerId<GenericLayer>> layersWithId;
  private final IRepositoryImageProviderFactory imageProviderFactory;

  /**
   * The list wraps the varargs array, so it has a fixed size and reflects later changes to that
   * array.
   */
  public MapRenderWorker(boolean paintScaleValue, LayerWithThemeLayerId<GenericLayer>... layersWithId) {
    this(paintScaleValue, Arrays.asList(layersWithId));
  }

  /**
   * The list is stored as given, not copied, so changes made to it outside alter which layers are
   * painted.
   */
  public MapRenderWorker(boolean paintScaleValue, List<LayerWithThemeLayerId<GenericLayer>> layersWithId) {
    Ensure.ensureArgumentNotNull(layersWithId);
    this.layersWithId = layersWithId;
    this.paintScaleValue = paintScaleValue;
    this.imageProviderFactory = new StaticGistermRepositoryImageProviderFactory();
  }

  /**
   * The scale bar is painted after all layers so it sits above them, and it uses the value flag
   * fixed at construction.
   */
  public void paintAll(IWorldGraphics worldGraphics, boolean isScaleVisible) {
    renderLayers(worldGraphics);
    if (isScaleVisible) {
      renderScaleBar(worldGraphics, paintScaleValue);
    }
  }

  /**
   * Layers are painted in list order, so later layers cover earlier ones, and the first failure
   * stops the loop at that layer.
   */
  public void renderLayers(IWorldGraphics worldGraphics) {
    for (final LayerWithThemeLayerId<GenericLayer> layerWithId : layersWithId) {
      renderLayer(worldGraphics, layerWithId);
    }
  }

  /**
   * Each layer gets a collector named after it, which is added to the caller's collector after the
   * request has been sent.
   */
  public void redrawRangeAll(IRenderContext renderContext, IThemeDataRequestStatisticsCollector statisticsCollector) {
    for (LayerWithThemeLayerId<GenericLayer> layerWithId : layersWithId) {
      LayerDataRequestStatisticsCollector collector = new LayerDataRequestStatisticsCollector(layerWithId.getLayer().getName());
      MapModelUtilities.sendLayerDataRequest(renderContext, layerWithId, collector);
      statisticsCollector.add(collector);
    }
  }

  public void waitForFinishedDataProviders() throws TimeoutException {
    MapModelUtilities.waitForAllDataProvidersFinished(layersWithId);
  }

  public void renderScaleBar(IWorldGraphics worldGraphics, boolean paintValue) {
    ScaleBarRenderer scaleBarRenderer = new ScaleBarRenderer(paintValue);
    scaleBarRenderer.paint(worldGraphics);
  }

  private void renderLayer(IWorldGraphics worldGraphics, LayerWithThemeLayerId<GenericLayer> layerWithId) {
    GenericLayer layer = layerWithId.getLayer();
    ILayerRenderer renderer = layer.getRenderer();
    try {
      renderer.paint(worldGraphics);
    }
    catch (Exception e) {
      throw new RuntimeException("Error rendering layer " + layer.getName() + " (" + layer.getClass().getName() + ", "
          + renderer.getClass().getName() + ")", e);
    }
    LayerCopyrightImageProperties copyrightImageProperties = layer.getCopyrightImageProperties();
    LayerCopyrightImageRenderer copyrightImageRenderer = new LayerCopyrightImageRenderer(imageProviderFactory, copyrightImageProperties);
    copyrightImageRenderer.render(worldGraphics);
  }
}
