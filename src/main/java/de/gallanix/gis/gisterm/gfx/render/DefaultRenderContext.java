/*
 * Render context holding values given directly by the caller, with no rotation. The world box,
 * display box and srs may each be null, which makes the raster size null and the logical scale -1.
 */
package de.gallanix.gis.gisterm.gfx.render;

import de.gallanix.gis.core.srs.Srs;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.lib.image.ImageResolution;

import gis.gisterm.gcore.DisplayBox;

import java.awt.Dimension;

import net.gallanix.commons.core.util.Ensure;

public class DefaultRenderContext extends AbstractRenderContext {

  private final IWorldBox worldBox;
  private final int dpi;
  private final DisplayBox unscaledDisplayBox;
  private final Srs srs;
  private final RenderQuality quality;

  public DefaultRenderContext(final int dpi, final Srs srs, final RenderQuality quality) {
    // Without a world box or display box the context can give dpi, srs and quality but no
    // geometry.
    this(null, dpi, null, srs, quality);
  }

  public DefaultRenderContext(
      final IWorldBox worldBox,
      final int dpi,
      final RenderQuality quality) {
    // The display box is null here, so getRasterSize returns null.
    this(worldBox, dpi, null, null /* unspecified */, quality);
  }
  
  public DefaultRenderContext(
      final IWorldBox worldBox,
      final int dpi,
      final DisplayBox unscaledDisplayBox,
      final Srs srs,
      final RenderQuality quality) {
    super();
    // Quality is the only argument that must not be null.
    Ensure.ensureArgumentNotNull(quality);
    this.unscaledDisplayBox = unscaledDisplayBox;
    this.worldBox = worldBox;
    this.dpi = dpi;
    this.srs = srs;
    this.quality = quality;
  }

  @Override
  public RenderQuality isDraft() {
    return quality;
  }

  @Override
  public IWorldBox getWorldBox() {
    return worldBox;
  }

  @Override
  @Deprecated
  public final DisplayBox getDisplayBox() {
    return unscaledDisplayBox;
  }
  
  @Override
  public final Dimension getDisplayBoxSize() {
    return unscaledDisplayBox == null ? null : unscaledDisplayBox.getSize();
  }

  @Override
  public Dimension getRasterSize() {
    if (unscaledDisplayBox == null) {
      return null;
    }
    // Scales the display size by dpi over the screen dpi; at twice the screen dpi, a 400 by 300
    // box gives an 800 by 600 raster.
    final double scaleFactor = (double) dpi / ImageResolution.SCREEN.getDpi();
    return new Dimension(
        (int) Math.round(unscaledDisplayBox.width * scaleFactor),
        (int) Math.round(unscaledDisplayBox.height * scaleFactor));
  }

  @Override
  public int getDpi() {
    return dpi;
  }

  @Override
  public Srs getSrs() {
    return srs;
  }

  @Override
  public double getRotationAngle() {
    // This context never rotates.
    return 0;
  }
}
