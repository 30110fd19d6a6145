/*
 * Rectangle outline for XOR drawing: it keeps a clone of a required rectangle and draws a
 * one-pixel border in the XOR options' foreground colour.
 */
package gis.gisterm.gcore.display.util;

import de.gallanix.smartgraphics.util.xor.AbstractXorGraphicsObject;
import de.gallanix.smartgraphics.util.xor.IXorOptions;

import gis.gisterm.gcore.DrawUtil;

import java.awt.Graphics;
import java.awt.Rectangle;

import net.gallanix.commons.core.util.Ensure;

public class RectangleXorGraphicsObject extends AbstractXorGraphicsObject {

  private final Rectangle rectangle;

  public RectangleXorGraphicsObject(final Rectangle rectangle, IXorOptions options) {
    super(options);
    // A null rectangle is rejected before cloning.
    Ensure.ensureArgumentNotNull(rectangle);
    this.rectangle = (Rectangle) rectangle.clone();
  }

  @Override
  protected void paintObjects(Graphics g) {
      DrawUtil.drawBorder(g, rectangle.x, rectangle.y, rectangle.width, rectangle.height,1, getXorOptions().getForegroundColor());
  }

}
