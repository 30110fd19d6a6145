/*
 * Visitor for EditGeometryFactory that adds rectangle support to the Geometry-based cases of the
 * base class.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.geometry;

import com.vividsolutions.jts.geom.Envelope;

import de.gallanix.gis.gisterm.pro.mode.edit.EditGeometryType;

public final class EditGeometryFactoryVisitor extends AbstractEditGeometryVisitor {

  public EditGeometryFactoryVisitor(Object geometryObject) {
    super(geometryObject);
  }

  @Override
  public void visitRectangle(EditGeometryType visitedType) {
    // Only an Envelope qualifies; a Geometry or any other object passed with the RECTANGLE type
    // raises IllegalArgumentException, and the return skips that throw.
    if (geometryObject instanceof Envelope) {
      Envelope envelope = (Envelope) geometryObject;
      editGeometry = new RectangleEditGeometry(envelope);
      return;
    }
    throw new IllegalArgumentException("Object " + geometryObject //$NON-NLS-1$
        + " is not a valid type to create an edit geometry from."); //$NON-NLS-1$
  }
}
