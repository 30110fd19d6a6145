/*
 * Anchors to a fixed vertex position of the first entry's original line string.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.anchor;

import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.entry.IEditEntry;

public class IndexAnchorPoint implements IAnchorPoint {

  private final int index;

  public IndexAnchorPoint(int index) {
    this.index = index;
  }

  public Point getFor(IEditEntry... editEntry) {
    // Only the first entry is consulted, so at least one must be passed. The index must be a valid
    // vertex position of its original line, for example 0 for the start point.
    return editEntry[0].getOriginalLineString().getPointN(index);
  }

}
