package de.gallanix.gis.core.geometry;

/**
 * Which ordinates the coordinates of a geometry carry: x and y only, plus height (z) or plus a
 * measure (m).
 */
public enum CoordinateDimensionType {

  XY,

  XYZ,

  XYM
}
