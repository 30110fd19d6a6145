/*
 * Adapts a Layer to the legend rendering interface. getSize reports the layer's extent rounded up
 * to whole units. render paints the layer's current renderer into a plain Graphics2D through a
 * render context built from that extent, the dpi and the target size.
 */
package gis.gisterm.gcore;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.render.DefaultRenderContext;
import de.gallanix.gis.gisterm.gfx.render.RenderQuality;
import de.gallanix.gis.gisterm.gfx.render.layer.ILayerRenderer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;

import net.gallanix.commons.core.util.Ensure;

@Deprecated
public class LayerRenderable implements ILegendRenderable {

  private final Layer layer;

  public LayerRenderable(final Layer layer) {
    Ensure.ensureArgumentNotNull(layer);
    this.layer = layer;
  }

  @Override
  public Dimension getSize() {
    // Returns null while the layer has no extent, for example before a tree is set.
    final IWorldBox extent = layer.getExtent();
    if (extent == null) {
      return null;
    }
    // Each side is rounded up separately; for example, an extent of 10.2 by 3.0 gives 11 by 3.
    final int width = (int) Math.ceil(extent.getWidth());
    final int height = (int) Math.ceil(extent.getHeight());
    return new Dimension(width, height);
  }

  @Override
  public void render(final Graphics2D graphics, final int dpi, final Dimension size) {
    final IWorldBox extent = layer.getExtent();
    final DefaultRenderContext renderContext = new DefaultRenderContext(extent, dpi,
        new DisplayBox(size), null, RenderQuality.NORMAL);
    final IWorldGraphics worldGraphics = new WorldGraphics(graphics, renderContext);
    // The renderer is fetched at paint time, so any renderers added to the layer take part through
    // the composite.
    final ILayerRenderer renderer = layer.getRenderer();
    renderer.paint(worldGraphics);
  }

  @SuppressWarnings("deprecation")
  @Override
  @Deprecated
  public Color getForegroundColor() {
    return layer.getTree().getGraphicsContext().getForegroundColor();
  }
}
