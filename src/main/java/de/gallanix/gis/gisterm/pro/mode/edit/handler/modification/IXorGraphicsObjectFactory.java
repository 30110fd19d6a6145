package de.gallanix.gis.gisterm.pro.mode.edit.handler.modification;

import com.vividsolutions.jts.geom.Point;

import de.gallanix.smartgraphics.util.xor.IXorGraphicsObject;

/**
 * Single-method factory that builds an XOR graphics object for a given source point, so callers
 * can vary what gets drawn.
 */
public interface IXorGraphicsObjectFactory {

  public IXorGraphicsObject createXorGraphicsObject(Point sourcePoint);
}
