package de.gallanix.gis.gisterm.map.layer;

import de.gallanix.gis.gisterm.gfx.render.layer.ILayerRenderer;

import gis.gisterm.gcore.Layer;
import gis.gisterm.map.layer.datasource.StaticLayerDataProvider;

/**
 * This layer has a {@link de.gallanix.gis.gisterm.gfx.render.layer.ILayerRenderer} and only the
 * static data provider.
 */
public class RenderedLayer extends Layer {

  /**
   * The data provider is always the shared static instance; only the renderer varies.
   */
  public RenderedLayer(ILayerRenderer layerRenderer) {
    super(StaticLayerDataProvider.getInstance());
    setRenderer(layerRenderer);
  }
}
