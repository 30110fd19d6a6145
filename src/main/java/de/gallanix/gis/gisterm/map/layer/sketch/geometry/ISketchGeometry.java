/*
 * Contract for editable sketch shapes: visitor dispatch by concrete type, in-place moving and
 * resizing, and a bounding extent query.
 */
package de.gallanix.gis.gisterm.map.layer.sketch.geometry;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;

/**
 * Geometries are immutable, sketch geometries are not.
 * 
 */
public interface ISketchGeometry {

  void accept(ISketchGeometryVisitor visitor);

  void translate(double x, double y);

  IWorldBox getExtent();

  boolean isResizable();

  void resize(IWorldBox newExtent);
}
