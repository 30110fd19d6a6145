/*
 * Keeps a map view's world box, display sizes and device transformation in step with its view
 * properties. setSize turns the render image size into an equivalent screen-resolution size. Any
 * change of size, isometric mode or suggested world box reruns one recalculation, which adjusts
 * the world box, writes the display box state and scale back to the view properties and rebuilds
 * the transformation. Until setSize has been called and a suggested world box exists, the world
 * box and transformation stay null.
 */
package de.gallanix.gis.gisterm.rendering;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.render.DefaultRenderContext;
import de.gallanix.gis.gisterm.gfx.render.IRenderContext;
import de.gallanix.gis.gisterm.gfx.render.RenderQuality;
import de.gallanix.gis.gisterm.map.DisplayWorldBoxState;
import de.gallanix.gis.gisterm.map.IMapViewProperties;
import de.gallanix.gis.gisterm.map.InternalMapViewPropertiesAdapter;
import de.gallanix.gis.gisterm.map.MapViewProperties;
import de.gallanix.lib.image.ImageResolution;

import gis.gisterm.gcore.DeviceTransformation;
import gis.gisterm.gcore.DisplayBox;
import gis.gisterm.gcore.WorldGraphics;
import gis.gisterm.gcore.display.algorithm.DisplayScaleUtilities;

import java.awt.Dimension;
import java.awt.Graphics2D;

import net.gallanix.commons.core.util.Ensure;

public class MapRenderScaleManagement {

  private final IMapViewProperties viewProperties;
  /**
   * On by default, so each recalculation passes the suggested box through the isometric conversion
   * with the image size unless this is turned off.
   */
  private boolean isometric = true;

  private IWorldBox worldBox;
  private DeviceTransformation deviceTransformation;
  private int renderDpi;
  private Dimension screenSize;
  private Dimension imageSize;

  /**
   * The listener reruns the recalculation whenever the view's suggested world box changes; the
   * anonymous listener holds a reference to this object, so the view properties keep it reachable.
   */
  public MapRenderScaleManagement(IMapViewProperties viewProperties) {
    Ensure.ensureArgumentNotNull(viewProperties);
    this.viewProperties = viewProperties;
    viewProperties.addMapViewPropertiesListener(new InternalMapViewPropertiesAdapter() {
      @Override
      public void suggestedWorldBoxChanged(MapViewProperties mapViewProperties, boolean animate) {
        recalculateDeviceTransformation();
      }
    });
  }

  public DeviceTransformation getDeviceTransformation() {
    return deviceTransformation;
  }

  public boolean isIsometric() {
    return isometric;
  }

  private void recalculateDeviceTransformation() {
    // Both guards return silently and leave the previous world box and transformation in place.
    if (screenSize == null) {
      return;
    }
    final IWorldBox suggestedWorldBox = viewProperties.getSuggestedWorldBox();
    if (suggestedWorldBox == null) {
      return;
    }
    worldBox = suggestedWorldBox;
    if (isometric) {
      worldBox = DisplayScaleUtilities.convertToIsometricBox(worldBox, imageSize);
    }
    // The view properties get the adjusted box and its scale before the transformation is rebuilt;
    // the transformation maps that box onto the screen-sized display box, not onto the render
    // image size.
    viewProperties.setDisplayWorldBoxState(new DisplayWorldBoxState(worldBox, false));
    viewProperties.setScale(calculateScale(worldBox));
    deviceTransformation = new DeviceTransformation(worldBox, getScreenDisplayBox());
  }

  /**
   * The scale comes from the screen-sized dimension at screen DPI, so the same area gives the same
   * scale whatever the render DPI.
   */
  private double calculateScale(IWorldBox boundingBox) {
    return DisplayScaleUtilities.getTargetScale(screenSize, boundingBox, ImageResolution.SCREEN.getDpi(), false);
  }

  /**
   * Recalculates even when the value has not changed.
   */
  public void setIsometric(boolean isometric) {
    this.isometric = isometric;
    recalculateDeviceTransformation();
  }

  /**
   * Sets the image size and image resolution information.
   * <p>
   * The screen image size is calculated and a recalculation of the device transformation is triggered.
   *
   * @param imageSize
   *          size of the image to paint on screen or printer
   * @param renderDpi
   *          resolution of the image
   */
  public void setSize(Dimension imageSize, int renderDpi) {
    Ensure.ensureNotNull(imageSize);
    this.renderDpi = renderDpi;
    final Dimension newScreenSize = calculateScreenSizeFromRenderSize(imageSize, renderDpi);
    // If the image and screen sizes are unchanged, the recalculation is skipped, but the new DPI
    // is already stored and used by later render contexts.
    if (imageSize.equals(this.imageSize) && newScreenSize.equals(screenSize)) {
      return;
    }
    this.imageSize = imageSize;
    this.screenSize = newScreenSize;
    recalculateDeviceTransformation();
  }

  /**
   * Casting truncates toward zero: a 1000 by 701 image at twice the screen DPI gives a 500 by 350
   * screen size.
   */
  private Dimension calculateScreenSizeFromRenderSize(Dimension renderSize, int renderDpi) {
    final double scaleFactor = (double) ImageResolution.SCREEN.getDpi() / renderDpi;
    final int width = (int) (renderSize.width * scaleFactor);
    final int height = (int) (renderSize.height * scaleFactor);
    return new Dimension(width, height);
  }

  public Dimension getScreenSize() {
    return screenSize;
  }

  public Dimension getImageSize() {
    return imageSize;
  }

  /**
   * Combines the adjusted world box with the render DPI and the screen-sized display box; before
   * the first successful recalculation the world box is null.
   */
  public IRenderContext createRenderContext() {
    return new DefaultRenderContext(worldBox, renderDpi, getScreenDisplayBox(), viewProperties.getSrs(), RenderQuality.NORMAL);
  }

  public DisplayBox getScreenDisplayBox() {
    return new DisplayBox(screenSize);
  }

  public DisplayBox getRenderDisplayBox() {
    return new DisplayBox(imageSize);
  }

  public WorldGraphics createWorldGraphics(Graphics2D graphics) {
    return new WorldGraphics(graphics, createRenderContext());
  }

}
