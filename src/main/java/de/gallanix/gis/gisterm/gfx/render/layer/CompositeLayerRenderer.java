/*
 * Paints a layer by running every initializer first, in array order, then every renderer in array
 * order on the same graphics.
 */
package de.gallanix.gis.gisterm.gfx.render.layer;

import gis.gisterm.gcore.IWorldGraphics;

import net.gallanix.commons.core.util.Ensure;

public class CompositeLayerRenderer implements ILayerRenderer {

  private final ILayerRenderer[] renderers;
  private final IRenderInitializer[] initializers;

  public CompositeLayerRenderer(final ILayerRenderer[] renderers) {
    // With no initializers, an empty array makes paint go straight to the renderers.
    this(new IRenderInitializer[0], renderers);
  }

  public CompositeLayerRenderer(final IRenderInitializer[] initializers,
          final ILayerRenderer[] renderers) {
    Ensure.ensureArgumentNotNull(initializers);
    Ensure.ensureArgumentNotNull(renderers);
    // Arrays are kept as passed, so later changes to them affect painting.
    this.initializers = initializers;
    this.renderers = renderers;
  }

  @Override
  public void paint(final IWorldGraphics worldGraphics) {
    for (int i = 0; i < initializers.length; i++) {
      initializers[i].initialize();
    }
    for (int i = 0; i < renderers.length; i++) {
      renderers[i].paint(worldGraphics);
    }
  }

}
