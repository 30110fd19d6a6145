/*
 * Describes one line under edit: its original, the working copy that receives changes, and the
 * vertex indices involved.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.entry;

import com.vividsolutions.jts.geom.LineString;

public interface IEditEntry {

  public LineString getOriginalLineString();

  public LineString getEditLineString();

  public int[] getPointIndices();
}
