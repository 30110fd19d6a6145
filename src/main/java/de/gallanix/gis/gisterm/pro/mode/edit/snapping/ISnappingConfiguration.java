/*
 * Read access to the snapping settings: the point finder to use, the snapping radius and whether
 * outlines are traced.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.snapping;

import de.gallanix.gis.gisterm.gfx.core.INearestPointFinder;

public interface ISnappingConfiguration {

  INearestPointFinder getNearestPointFinder();

  int getSnappingRadius();

  boolean isTraceOutline();
}
