/*
 * Render context for a map display window, taking world box, window size, srs, rotation and render
 * quality from the display or its view properties. A nonzero rotation angle is folded in once at
 * construction: both the display box and the world box are replaced by the axis-aligned bounding
 * boxes of their rotated versions, so later raster-size and scale queries cover the whole rotated
 * view.
 */
package de.gallanix.gis.gisterm.gfx.render;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.Polygon;

import de.gallanix.gis.core.srs.Srs;
import de.gallanix.gis.gisterm.geometry.BasicPoint;
import de.gallanix.gis.gisterm.geometry.JtsGeometryUtilities;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.util.WorldBoxUtilities;
import de.gallanix.gis.gisterm.map.DisplayWorldBoxState;
import de.gallanix.gis.gisterm.map.IMapViewProperties;
import de.gallanix.gis.gisterm.pro.map.layermanagement.IMapRasterDisplay;
import de.gallanix.gis.gisterm.pro.map.layermanagement.IMinimalDisplay;
import de.gallanix.lib.image.ImageResolution;

import gis.gisterm.gcore.DisplayBox;
import gis.gisterm.gcore.WorldBox;

import java.awt.Dimension;

import net.gallanix.commons.core.util.Ensure;

public class DisplayWindowRenderContext extends AbstractRenderContext {

  private final int dpi;
  private final DisplayBox displayBox;
  private final IWorldBox worldBox;
  private final Srs srs;
  private final double rotationAngle;
  private final RenderQuality quality;
  
  /**
   * Draws with reduced quality while the view reports that it is animating; a missing state counts
   * as normal.
   */
  private static RenderQuality getRenderQuality(final IMapViewProperties viewProperties) {
    final DisplayWorldBoxState state = viewProperties.getDisplayWorldBoxState();
    if (state == null) {
      return RenderQuality.NORMAL;
    }
    return state.isAnimating() 
        ? RenderQuality.REDUCED_QUALITY_FOR_ANIMATED_NAVIGATION 
        : RenderQuality.NORMAL;
  }

  public DisplayWindowRenderContext(
      final IMapRasterDisplay display,
      final IWorldBox targetWorldBox,
      final int dpi) {
    // The target world box replaces the one in the view properties; size, srs, rotation and
    // quality still come from the display.
    this(
        targetWorldBox,
        new DisplayBox(display.getSize()),
        display.getViewProperties().getSrs(),
        display.getViewProperties().getRotationAngle(),
        dpi,
        getRenderQuality(display.getViewProperties()));
  }

  public DisplayWindowRenderContext(
      final IMinimalDisplay display, 
      final IMapViewProperties viewProperties, 
      final int dpi) {
    this(
        viewProperties.getDisplayWorldBox(), 
        new DisplayBox(display.getSize()),
        viewProperties.getSrs(),
        viewProperties.getRotationAngle(), 
        dpi,
        getRenderQuality(viewProperties));
  }

  public DisplayWindowRenderContext(
      final IWorldBox worldBox,
      final DisplayBox displayBox,
      final Srs srs,
      final double rotationAngle,
      final int dpi,
      final RenderQuality quality) {
    super();
    // Unlike DefaultRenderContext, both boxes are required here, so getRasterSize and
    // getDisplayBoxSize never return null.
    Ensure.ensureArgumentNotNull(worldBox);
    Ensure.ensureArgumentNotNull(displayBox);
    Ensure.ensureArgumentNotNull(quality);
    this.rotationAngle = rotationAngle;
    this.srs = srs;
    this.dpi = dpi;
    this.quality = quality;
    // An exact zero keeps the given boxes unchanged and skips the geometry work.
    if (rotationAngle == 0) {
      this.worldBox = worldBox;
      this.displayBox = displayBox;
    }
    else {
      final double alpha = Math.toRadians(rotationAngle);
      // Treats the pixel window as an extent with one corner at the origin so it can be rotated
      // like a world box.
      final WorldBox originalDiplayBoxExtent = new WorldBox(0, displayBox.height, displayBox.width, 0);
      final WorldBox rotatedDisplayBoxExtent = createRotatedExtent(originalDiplayBoxExtent, alpha);
      // Rounds the rotated pixel extent to whole pixels; a 100 by 100 window at 45 degrees becomes
      // about 141 by 141.
      this.displayBox = new DisplayBox(
          (int) Math.round(rotatedDisplayBoxExtent.getUlx()),
          (int) Math.round(rotatedDisplayBoxExtent.getLry()),
          (int) Math.round(rotatedDisplayBoxExtent.getWidth()),
          (int) Math.round(rotatedDisplayBoxExtent.getHeight()));              
      // The world box is widened the same way, so world box and display box keep matching
      // proportions.
      this.worldBox = createRotatedExtent(worldBox, alpha);
    }
  }

  /**
   * Rotates the box outline about its own centre by theta radians and returns the envelope of the
   * result. The envelope is never smaller than the input: width becomes w times the absolute
   * cosine plus h times the absolute sine, so 400 by 300 at 90 degrees gives 300 by 400.
   */
  private static WorldBox createRotatedExtent(final IWorldBox worldBox, final double theta) {
    final Polygon geometry = WorldBoxUtilities.asGeometry(worldBox);
    final Geometry rotated = JtsGeometryUtilities.rotate(new BasicPoint(worldBox.getCenterX(), worldBox.getCenterY()), theta, geometry);
    return new WorldBox(rotated.getEnvelopeInternal());
  }

  @Override
  public IWorldBox getWorldBox() {
    return worldBox;
  }

  @Override
  @Deprecated
  public final DisplayBox getDisplayBox() {
    return displayBox;
  }

  @Override
  public final Dimension getDisplayBoxSize() {
    return displayBox.getSize();
  }
  
  @Override
  public Dimension getRasterSize() {
    // Same dpi scaling as DefaultRenderContext, applied to the possibly enlarged rotated display
    // box.
    final double scaleFactor = (double) dpi / ImageResolution.SCREEN.getDpi();
    return new Dimension(
        (int) Math.round(displayBox.width * scaleFactor), 
        (int) Math.round(displayBox.height * scaleFactor));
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
    // Returns the angle in degrees as given, even though the boxes already include the rotation.
    return rotationAngle;
  }

  @Override
  public final RenderQuality isDraft() {
    return quality;
  }

}
