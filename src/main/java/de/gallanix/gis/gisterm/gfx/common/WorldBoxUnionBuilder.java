/*
 * Accumulates the bounding box of world boxes, points and JTS envelopes added one at a time,
 * widening the running total through IWorldBox.getUnion on each add. getWorldBox returns null
 * until the first add.
 */
package de.gallanix.gis.gisterm.gfx.common;

import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Point;

import gis.gisterm.gcore.WorldBox;

public class WorldBoxUnionBuilder {

  private IWorldBox totalWorldBox;

  public IWorldBox getWorldBox() {
    return totalWorldBox;
  }

  /**
   * Addiere die WorldBox und erweitere ggf. die totale WorldBox
   */
  public void add(IWorldBox worldBox) {
    if (totalWorldBox == null) {
      totalWorldBox = worldBox;
    }
    else {
      totalWorldBox = totalWorldBox.getUnion(worldBox);
    }
  }

  public void add(Point point) {
    // A point becomes a zero-size box whose two corners are both the point, so the union grows
    // just enough to include it.
    add(new WorldBox(point.getX(), point.getY(), point.getX(), point.getY()));
  }

  public void add(Envelope envelope) {
    add(new WorldBox(envelope));
  }
}
