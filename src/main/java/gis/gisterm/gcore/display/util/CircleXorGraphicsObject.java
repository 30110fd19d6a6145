/*
 * Circle outline for XOR drawing: it holds a clone of the given Circle and paints it through the
 * shared circle painter, with default XOR options unless others are given.
 */
package gis.gisterm.gcore.display.util;

import de.gallanix.smartgraphics.util.SmartCirclePainter;
import de.gallanix.smartgraphics.util.xor.AbstractXorGraphicsObject;
import de.gallanix.smartgraphics.util.xor.IXorOptions;
import de.gallanix.smartgraphics.util.xor.XorOptions;

import gis.gisterm.gcore.Circle;

import java.awt.Graphics;

public class CircleXorGraphicsObject extends AbstractXorGraphicsObject{

  private final Circle circle;

  public CircleXorGraphicsObject(final Circle circle) {
    this(circle, XorOptions.DEFAULT);
  }

  public CircleXorGraphicsObject(final Circle circle, IXorOptions options) {
    super(options);
    this.circle = (Circle) circle.clone();
  }

  @Override
  protected void paintObjects(Graphics g) {
    // The painter receives the diameter, twice the radius, so r=5 is passed as 10.
    SmartCirclePainter.getInstance().drawCircle(g, circle.x, circle.y, 2 * circle.r);
  }
}
