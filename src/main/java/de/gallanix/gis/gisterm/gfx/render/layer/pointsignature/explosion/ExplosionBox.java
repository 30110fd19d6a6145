/*
 * Holds where and how a grid of feature signatures is drawn beside a JTS point: a pixel offset
 * from that point, whether the row and column counts are automatic or explicit, and the box's size
 * in world units. The layout builder computes the size and stores it with setWorldSize, then asks
 * for the world box. The edit classes read the box's world box and move it by changing its
 * offsets. Until setWorldSize is called the width and height are zero, so getWorldBox then returns
 * a box with no extent.
 */
package de.gallanix.gis.gisterm.gfx.render.layer.pointsignature.explosion;

import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.lib.image.ImageResolution;

import gis.gisterm.gcore.DeviceTransformation;
import gis.gisterm.gcore.WorldBox;

import net.gallanix.commons.core.util.Ensure;

import org.apache.commons.lang.builder.ToStringBuilder;

public class ExplosionBox {

  /**
   * Offsets are in pixels at screen resolution; getWorldBox scales them to the output resolution
   * and converts them to world units.
   */
  private int xOffset = 14;
  private int yOffset = 14;
  private final Point point;
  private boolean rendered;
  private boolean automaticColumnCount = true;
  private int explicitColumnCount = 3;
  private boolean automaticRowCount = true;
  private int explicitRowCount = 4;
  /**
   * The world size is excluded from Java serialization and is only as current as the last
   * setWorldSize call.
   */
  private transient double worldHeight;
  private transient double worldWidth;

  public ExplosionBox(Point point) {
    Ensure.ensureArgumentNotNull(point);
    this.point = point;
  }

  public int getXOffset() {
    return xOffset;
  }

  public void setXOffset(int xOffset) {
    this.xOffset = xOffset;
  }

  public int getYOffset() {
    return yOffset;
  }

  public void setYOffset(int yOffset) {
    this.yOffset = yOffset;
  }

  public IWorldBox getWorldBox(ImageResolution resolution, DeviceTransformation transformation) {
    // If the output dpi is twice the screen dpi, the default offset of 14 becomes 28 device units
    // before it is rescaled into world units.
    double scaleFactor = (double) resolution.getDpi() / ImageResolution.SCREEN.getDpi();
    double worldDx = transformation.rescaleDoubleX(scaleFactor * xOffset);
    double worldDy = transformation.rescaleDoubleY(scaleFactor * yOffset);
    // The offset point is the lower-left corner, and the box extends worldWidth to the right and
    // worldHeight upward from it.
    return new WorldBox(point.getX() + worldDx, point.getY() + worldDy + worldHeight, point.getX() + worldDx
        + worldWidth, point.getY() + worldDy);
  }

  public void setRendered(boolean rendered) {
    this.rendered = rendered;
  }

  public boolean isRendered() {
    return rendered;
  }

  public Point getPoint() {
    return point;
  }

  public void setAutomaticColumnCount(boolean automaticColumnCount) {
    this.automaticColumnCount = automaticColumnCount;
  }

  public boolean isAutomaticColumnCount() {
    return automaticColumnCount;
  }

  public void setAutomaticRowCount(boolean automaticRowCount) {
    this.automaticRowCount = automaticRowCount;
  }

  public boolean isAutomaticRowCount() {
    return automaticRowCount;
  }

  public void setExplicitColumnCount(int explicitColumnCount) {
    this.explicitColumnCount = explicitColumnCount;
  }

  public int getExplicitColumnCount() {
    return explicitColumnCount;
  }

  public void setExplicitRowCount(int explicitRowCount) {
    this.explicitRowCount = explicitRowCount;
  }

  public int getExplicitRowCount() {
    return explicitRowCount;
  }

  /**
   * The arguments are width then height; both are stored for later getWorldBox calls.
   */
  public void setWorldSize(double worldWidth, double worldHeight) {
    this.worldHeight = worldHeight;
    this.worldWidth = worldWidth;
  }

  @Override
  public String toString() {
    return ToStringBuilder.reflectionToString(this);
  }
}
