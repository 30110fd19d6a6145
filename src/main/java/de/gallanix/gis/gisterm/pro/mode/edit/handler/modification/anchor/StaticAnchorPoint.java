/*
 * Anchors to one point fixed at construction, returning it for any edit entries passed, including
 * none.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.anchor;

import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.entry.IEditEntry;

public class StaticAnchorPoint implements IAnchorPoint {

  private final Point anchorPoint;

  public StaticAnchorPoint(Point anchorPoint) {
    this.anchorPoint = anchorPoint;
  }

  public Point getFor(IEditEntry... editEntry) {
    return anchorPoint;
  }

}
