/*
 * Draws every image of a raster image set, fetched from its provider on each paint, when the set
 * overlaps the visible world box.
 */
package de.gallanix.gis.gisterm.gfx.render.layer;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.map.layer.raster.RasterImageSet;

import gis.gisterm.gcore.IWorldGraphics;
import gis.gisterm.map.primitives.IWorldImage;

import net.gallanix.commons.core.util.Ensure;

public class RasterThemeRenderer implements ILayerRenderer {

  private final IRasterImageSetProvider imageSetProvider;

  public RasterThemeRenderer(final IRasterImageSetProvider imageSetProvider) {
    Ensure.ensureArgumentNotNull(imageSetProvider);
    this.imageSetProvider = imageSetProvider;
  }

  @Override
  public void paint(IWorldGraphics worldGraphics) {
    final RasterImageSet imageSet = imageSetProvider.getRasterImageSet();
    final IWorldBox extent = imageSet.getExtent();
    // A set without an extent is skipped entirely, as is one lying wholly outside the render
    // context's world box; images are not tested one by one.
    if (extent != null && extent.intersects(worldGraphics.getRenderContext().getWorldBox())) {
      for (IWorldImage image : imageSet.getImages()) {
        worldGraphics.drawImage(image);
      }
    }
  }
}
