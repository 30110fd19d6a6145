package de.gallanix.gis.gisterm.map.layer.sketch.geometry;

/**
 * Common base for all sketch geometries; it currently adds no behaviour of its own.
 */
public abstract class AbstractSketchGeometry implements ISketchGeometry {

  // nothing to implement currently

}
