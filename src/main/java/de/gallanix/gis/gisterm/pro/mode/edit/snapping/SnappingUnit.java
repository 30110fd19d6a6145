package de.gallanix.gis.gisterm.pro.mode.edit.snapping;

/**
 * Describes the unit of snapping.
 */
public enum SnappingUnit {
  PIXEL,
  METER;
}
