/*
 * Turns a shape file entity into a JTS Geometry, given an envelope and a byte order, and reports
 * failures as ShapeException.
 */
package de.gallanix.gis.gisterm.shapefile.utilities;

import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.gis.shapefile.ShapeException;

import gis.shared.shapefile.IArcEntity;

public interface IShapeGeometryConverter {

  public Geometry createGeometry(IArcEntity arcEntity, Envelope envelope, byte byteOrder) throws ShapeException;

}
