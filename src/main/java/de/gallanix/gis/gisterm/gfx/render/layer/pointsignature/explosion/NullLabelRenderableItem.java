/*
 * Empty label entry that draws nothing and occupies no space in a layout.
 */
package de.gallanix.gis.gisterm.gfx.render.layer.pointsignature.explosion;

import com.vividsolutions.jts.geom.Point;

import gis.gisterm.gcore.WorldDimension;

public class NullLabelRenderableItem implements ILabelRenderableItem {

  /**
   * Shared single instance; the private constructor prevents any others.
   */
  private static NullLabelRenderableItem instance = new NullLabelRenderableItem();

  public static NullLabelRenderableItem getInstance() {
    return instance;
  }

  private NullLabelRenderableItem() {
  }

  @Override
  public void render(Point point) {
  }

  @Override
  public WorldDimension getExtent() {
    // A fresh zero-size dimension on every call, so callers cannot alter a shared value.
    return new WorldDimension(0d, 0d);
  }
}
