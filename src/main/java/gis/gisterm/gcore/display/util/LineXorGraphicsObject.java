/*
 * Line for XOR drawing: it holds a clone of the given Line and draws a segment between its
 * lower-right and upper-left coordinates.
 */
package gis.gisterm.gcore.display.util;

import de.gallanix.smartgraphics.util.xor.AbstractXorGraphicsObject;
import de.gallanix.smartgraphics.util.xor.IXorOptions;

import gis.gisterm.gcore.Line;

import java.awt.Graphics;

public class LineXorGraphicsObject extends AbstractXorGraphicsObject {

  private final Line line;

  public LineXorGraphicsObject(final Line line, IXorOptions options) {
    super(options);
    this.line = (Line) line.clone();
  }

  @Override
  protected void paintObjects(Graphics g) {
    g.drawLine(line.lrx, line.lry, line.ulx, line.uly);
  }

}
