/*
 * Contract for turning one parsed shapefile record into a JTS geometry, given an optional bounding
 * box and a coordinate system byte.
 */
package de.gallanix.gis.gisterm.shapefile.converter;

import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.gis.shapefile.ShapeException;

import gis.shared.shapefile.IArcEntity;

public interface IShapeGeometryConverter {

  Geometry createGeometry(IArcEntity arcEntity, Envelope envelope, byte coordinateSystem) throws ShapeException;

}
