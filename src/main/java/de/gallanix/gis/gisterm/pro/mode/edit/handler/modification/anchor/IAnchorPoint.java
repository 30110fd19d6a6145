/*
 * Yields the reference point an edit operation anchors to, given the edit entries being changed;
 * an implementation may ignore the entries.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.anchor;

import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.entry.IEditEntry;

public interface IAnchorPoint {

  public Point getFor(IEditEntry... editEntries);

}
