/*
 * Shared behaviour for render contexts, built entirely from the world box, raster size, dpi and
 * srs that subclasses supply. Screen-to-world conversion, font sizing and logical scale are
 * derived on each call rather than cached, so they follow whatever the getters return.
 */
package de.gallanix.gis.gisterm.gfx.render;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.lib.image.ImageResolution;

import gis.gisterm.gcore.DeviceTransformation;
import gis.gisterm.gcore.DisplayBox;
import gis.gisterm.gcore.display.algorithm.DisplayScaleUtilities;

import java.awt.Dimension;

import net.gallanix.commons.core.util.ObjectUtilities;

import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public abstract class AbstractRenderContext implements IRenderContext {

  @Override
  public final boolean equals(final Object object) {
    // Accepts any IRenderContext, not only the same class, and compares the derived logical scale
    // as well as the stored values.
    if (!(object instanceof IRenderContext)) {
      return false;
    }
    final IRenderContext other = (IRenderContext) object;
    return ObjectUtilities.equals(getWorldBox(), other.getWorldBox())
        && ObjectUtilities.equals(getRasterSize(), other.getRasterSize())
        && getDpi() == other.getDpi()
        && getLogicalScale() == other.getLogicalScale()
        && getRotationAngle() == other.getRotationAngle()
        && ObjectUtilities.equals(getSrs(), other.getSrs());
  }

  @Override
  public int hashCode() {
    // Uses only dpi and world box, both of which equals compares, so equal contexts share a hash
    // code.
    return new HashCodeBuilder().append(getDpi()).append(getWorldBox()).toHashCode();
  }

  @Override
  public final String toString() {
    return ToStringBuilder.reflectionToString(this);
  }

  @Override
  public final double screenToWorldX(final double screenX) {
    // Builds a new transformation from the raster size and world box on each call.
    return createDeviceTransformation().rescaleDoubleX(screenX);
  }

  @Override
  public final double screenToWorldY(final double screenY) {
    return createDeviceTransformation().rescaleDoubleY(screenY);
  }

  private DeviceTransformation createDeviceTransformation() {
    // Raster size may be null in subclasses, so these conversions need a context with a known
    // size.
    final DisplayBox imageDisplayBox = new DisplayBox(getRasterSize());
    return new DeviceTransformation(getWorldBox(), imageDisplayBox);
  }

  @Override
  public int getDisplayFontSize(final double worldHeight) {
    return createDeviceTransformation().scaleY(worldHeight);
  }

  @Override
  public final ImageResolution getResolution() {
    return new ImageResolution(getDpi());
  }

  @Override
  public final double getLogicalScale() {
    final Dimension rasterSize = getRasterSize();
    final IWorldBox worldBox = getWorldBox();
    // Without a world box or a raster size no scale can be computed, and -1 marks that case.
    if (worldBox == null || rasterSize == null) {
      return -1;
    }
    return DisplayScaleUtilities.getTargetScale(rasterSize, worldBox, getDpi());
  }
}
