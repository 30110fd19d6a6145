/*
 * Base for the edit-geometry wrappers: each fixes a non-null EditGeometryType at construction, and
 * subclasses expose their JTS form through getAsGeometry. createFor clones the feature's geometry,
 * lets the type dispatch to an EditGeometryCreationVisitor, and returns the wrapper the visitor
 * built.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.geometry;

import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.pro.mode.edit.EditGeometryType;

import net.gallanix.commons.core.util.Ensure;

public abstract class EditGeometry implements IEditGeometry {

  private final EditGeometryType type;
  
  protected EditGeometry(EditGeometryType type) {
    Ensure.ensureArgumentNotNull(type);
    this.type = type;
  }
  
  public EditGeometryType getType() {
    return type;
  }
  
  /**
   * Returns the geometry in its proper representation.
   * Subclasses may narrow the return type, e.g. to Polygon.
   */
  public abstract Geometry getAsGeometry();
  
  public static EditGeometry createFor(IFeatureProxy featureProxy, final EditGeometryType type) {
    // Edits work on the clone, not on the geometry object the proxy returned; a RECTANGLE type
    // throws UnsupportedOperationException in the creation visitor.
    final Geometry geometry = (Geometry) featureProxy.getGeometry().clone();
    EditGeometryCreationVisitor visitor = new EditGeometryCreationVisitor(geometry);
    type.accept(visitor);
    return visitor.getEditGeometry();
  }
}
