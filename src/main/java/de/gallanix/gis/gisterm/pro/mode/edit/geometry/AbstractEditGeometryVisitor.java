/*
 * Converts a caller-supplied object into the matching edit-geometry wrapper once an
 * EditGeometryType dispatches to one of the visit methods. Each geometric visit method passes
 * geometryObject through asGeometry, narrows it to the needed JTS subtype with
 * JtsGeometryUtilities, and stores the new wrapper in editGeometry. Subclasses must supply
 * visitRectangle, because no rectangle case is handled here. Callers construct the visitor, let
 * the type accept it, and only then read getEditGeometry.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.geometry;

import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.gis.gisterm.geometry.JtsGeometryUtilities;
import de.gallanix.gis.gisterm.pro.mode.edit.EditGeometryType;
import de.gallanix.gis.gisterm.pro.mode.edit.IEditGeometryTypeVisitor;

public abstract class AbstractEditGeometryVisitor implements IEditGeometryTypeVisitor {

  /**
   * Stays null until a visit method runs, so getEditGeometry returns null if the type never
   * accepted this visitor; subclasses also assign it.
   */
  protected EditGeometry editGeometry;

  @Override
  public void visitLine(EditGeometryType visitedType) {
    editGeometry = new PolylineEditGeometry(JtsGeometryUtilities.asLineString(asGeometry(geometryObject)));
  }

  @Override
  public void visitMultiLine(EditGeometryType visitedType) {
    editGeometry =
        new MultiPolylineEditGeometry(JtsGeometryUtilities.asMultiLineString(asGeometry(geometryObject)));
  }

  @Override
  public void visitMultiPoint(EditGeometryType visitedType) {
    editGeometry = new MultiPointEditGeometry(JtsGeometryUtilities.asMultiPoint(asGeometry(geometryObject)));
  }

  @Override
  public void visitMultiPolygon(EditGeometryType visitedType) {
    editGeometry =
        new MultiPolygonEditGeometry(JtsGeometryUtilities.asMultiPolygon(asGeometry(geometryObject)));
  }

  @Override
  public void visitPoint(EditGeometryType visitedType) {
    editGeometry = new PointEditGeometry(JtsGeometryUtilities.asPoint(asGeometry(geometryObject)));
  }

  @Override
  public void visitPolygon(EditGeometryType visitedType) {
    editGeometry = new PolygonEditGeometry(JtsGeometryUtilities.asPolygon(asGeometry(geometryObject)));
  }

  /**
   * The unconverted input, kept as Object so that subclasses can accept non-Geometry inputs such
   * as an Envelope.
   */
  protected final Object geometryObject;

  public AbstractEditGeometryVisitor(Object geometryObject) {
    this.geometryObject = geometryObject;
  }

  public EditGeometry getEditGeometry() {
    return editGeometry;
  }

  /**
   * Any value that is not a JTS Geometry, null included, ends in IllegalArgumentException instead
   * of a ClassCastException further on.
   */
  private static Geometry asGeometry(Object geometryObject) {
    if (geometryObject instanceof Geometry) {
      return (Geometry) geometryObject;
    }
    throw new IllegalArgumentException("Object " + geometryObject //$NON-NLS-1$
        + " is not a valid type to create an edit geometry from."); //$NON-NLS-1$
  }
}
