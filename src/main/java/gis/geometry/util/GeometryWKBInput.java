/*
 * Parses well-known-binary geometry bytes into geometry objects, reprojecting every coordinate
 * through a shared static projection engine. A caller sets the projection with setProjection,
 * wraps one byte array in an instance, and calls readGeometry, which reads a byte-order marker and
 * a type code and dispatches to a type-specific reader. Collection readers call readGeometry again
 * for each member, so all readers advance one input stream in sequence and nested headers are
 * consumed in the order they appear. Coordinates are read as pairs of doubles into parallel x and
 * y arrays that the engine transforms before the geometry is built.
 */
package gis.geometry.util;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryCollection;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.LinearRing;
import com.vividsolutions.jts.geom.MultiLineString;
import com.vividsolutions.jts.geom.MultiPoint;
import com.vividsolutions.jts.geom.MultiPolygon;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;

import de.gallanix.gis.gisterm.geometry.BasicGeometryCollection;
import de.gallanix.gis.gisterm.geometry.BasicLineString;
import de.gallanix.gis.gisterm.geometry.BasicLinearRing;
import de.gallanix.gis.gisterm.geometry.BasicMultiLineString;
import de.gallanix.gis.gisterm.geometry.BasicMultiPoint;
import de.gallanix.gis.gisterm.geometry.BasicMultiPolygon;
import de.gallanix.gis.gisterm.geometry.BasicPoint;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.geometry.basic.BasicGeometryFactory;
import gis.spatialadapter.util.ArbitraryByteOrderDataInput;
import gis.spatialadapter.util.ProjectionEngine;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.List;
import java.util.Vector;

/**
 * Quick'n'dirty implementation of a WKB-Parser, building geometries of the
 * de.gallanix.gis.gisterm.geometry-package.
 */

public class GeometryWKBInput {

	/**
	 * Type codes as written in the binary right after the byte-order marker; the switch in
	 * readGeometry maps each one to its reader.
	 */
	public static final int WKB_POINT = 1;
	public static final int WKB_LINESTRING = 2;
	public static final int WKB_POLYGON = 3;
	public static final int WKB_MULTIPOINT = 4;
	public static final int WKB_MULTILINESTRING = 5;
	public static final int WKB_MULTIPOLYGON = 6;
	public static final int WKB_GEOMETRYCOLLECTION = 7;

	static final Logger logger = Logging.getLogger(GeometryWKBInput.class);

	/**
	 * Holds one raw x/y pair as read from the stream, before projection.
	 */
	private class InternalPoint {
		public double x;
		public double y;

		public InternalPoint(double x, double y) {
			this.x = x;
			this.y = y;
		}
	}

	/** ProjectionEngine for coordinate conversion */
	static ProjectionEngine pe = null ;

	/**
	 * Single stream over the constructor's bytes; every read method consumes from it, so calls
	 * must follow the layout of the binary exactly.
	 */
	ArbitraryByteOrderDataInput in;

	/** Number of bytes in the WKB binary being parsed */
	private final int binaryLength;

	/**
	 * Replaces the engine used by every instance, since the field is static; the coordinate
	 * readers use it without a null check, so this must run before any coordinates are parsed.
	 */
	public static void setProjection(String projWKT) {
		logger.debug("Projection WKT string is set to: "+projWKT) ;
		pe = new ProjectionEngine(projWKT);
	}
	public static ProjectionEngine  getProjectionEngine() { return pe; }

	public GeometryWKBInput(byte[] binary) {
		in = new ArbitraryByteOrderDataInput(new ByteArrayInputStream(binary));
		// Kept only to bound point counts in readPointCount.
		binaryLength = binary.length;
	}

	/**
	 * Each point takes two 8-byte doubles, so more than binaryLength / 16 points cannot fit; for a
	 * 100-byte binary the limit is 6. Negative or oversized counts are rejected before any arrays
	 * are allocated from them.
	 */
	private int readPointCount() throws IOException {
		int numPoints = in.readInt();
		if (numPoints < 0 || numPoints > binaryLength / 16) {
			throw new IOException("Invalid number of points: " + numPoints);
		}
		return numPoints;
	}

	/**
	 * The byte order is read first because it decides how the type code and all later numbers of
	 * this geometry are decoded.
	 */
	public Geometry readGeometry() throws IOException {
		/* Read the byte order of the following data. */
		in.setByteOrder(in.readByte());

		/* Get the WKB-geometry type of the feature. */
		int type = in.readInt();
		logger.debug("type: "+type);
		Geometry g = null ;
		switch(type) {
			case WKB_POINT: g = readPoint(); break;
			case WKB_LINESTRING: g = readLineString(); break;
			case WKB_POLYGON: g = readPolygon(); break;
			case WKB_MULTIPOINT: g = readMultiPoint(); break;
			case WKB_MULTILINESTRING: g = readMultiLineString(); break;
			case WKB_MULTIPOLYGON: g = readMultiPolygon(); break;
			case WKB_GEOMETRYCOLLECTION: g = readGeometryCollection(); break;
			// An unknown code leaves g null, so the caller, or an enclosing collection reader,
			// receives null rather than an exception.
			default: logger.debug("Type unknown") ; break;
		}
		return g;
	}
	  
	protected InternalPoint readInternalPoint() 
	     throws IOException {
		double x = in.readDouble();
		double y = in.readDouble();
		return new InternalPoint(x, y);
	}

	protected LinearRing readLinearRing() 
	     throws IOException {
		int numPoints = readPointCount();
		double [] vertX = new double [numPoints] ;
		double [] vertY = new double [numPoints] ;
		for (int i = 0; i < numPoints; i++) {
			InternalPoint p = readInternalPoint();
			vertX [ i ] = p.x ;
			vertY [ i ] = p.y ;
		}
		
		// Projects the whole ring in place in one call; the ring is then built from the projected
		// arrays.
		pe.project( vertX, vertY );
		
		return new BasicLinearRing( vertX, vertY );
	}

	protected Point readPoint() throws IOException {
		logger.debug( "Read point" ) ;
		InternalPoint p = readInternalPoint();
		double[] vertX = new double[1];
		double[] vertY = new double[1];
		vertX[0] = p.x;
		vertY[0] = p.y;
		
		// A single point is wrapped in one-element arrays so it can use the same array-based
		// projection call as lines and rings.
		pe.project( vertX, vertY );
		
		return new BasicPoint( vertX[0], vertY[0] );
	}

	protected LineString readLineString() throws IOException {
		logger.debug("Read linestring") ;

		int numPoints = readPointCount();
		double [] vertX = new double [numPoints] ;
		double [] vertY = new double [numPoints] ;
		for (int i = 0; i < numPoints; i++) {
			InternalPoint p = readInternalPoint();
			vertX [ i ] = p.x ;
			vertY [ i ] = p.y ;
		}
		
		pe.project( vertX, vertY );
		
		return new BasicLineString( vertX, vertY );
	}

	protected Polygon readPolygon() throws IOException {
		logger.debug("Read polygon") ;
		// Each ring carries its own point count and is read in turn; the rings are handed to the
		// factory in the order read.
		int numRings = in.readInt();
		List rings = new Vector();
		for (int i = 0; i < numRings; i++) {
			rings.add(readLinearRing());
		}
		return BasicGeometryFactory.createPolygon(rings);
	}

	protected MultiPoint readMultiPoint() throws IOException {
		logger.debug("Read multipolygon") ;
		int num_wkbPoints = in.readInt();
		Vector wkb_Points = new Vector() ;
		for (int i = 0; i < num_wkbPoints; i++) {
			// Every member is a complete WKB geometry with its own byte-order and type header,
			// hence the recursive readGeometry call; the results are cast to Point when the array
			// is built.
			wkb_Points.add(readGeometry());
		}
		return new BasicMultiPoint((Point []) wkb_Points.toArray(new Point[wkb_Points.size()])) ;
	}

	protected MultiLineString readMultiLineString() throws IOException {
		logger.debug("Read multilinestring") ;
		int num_wkbLineStrings = in.readInt();
		Vector wkb_LineStrings = new Vector() ;
		for (int i = 0; i < num_wkbLineStrings; i++) {
			wkb_LineStrings.add(readGeometry());
		}
		return new BasicMultiLineString(wkb_LineStrings);
	}

	protected MultiPolygon readMultiPolygon() throws IOException {
		logger.debug("Read multipolygon") ;
		int num_wkbPolygons = in.readInt();
		Vector wkb_Polygons = new Vector() ;
		for (int i = 0; i < num_wkbPolygons; i++) {
			wkb_Polygons.add(readGeometry());
		}
		return new BasicMultiPolygon(wkb_Polygons);
	}

	protected GeometryCollection readGeometryCollection() 
    	throws IOException {

		logger.debug("Read geometry collection") ;
		
		int num_Geometries = in.readInt();
		Vector wkb_Geometries = new Vector() ;
		for (int i = 0; i < num_Geometries; i++) {
			wkb_Geometries.add(readGeometry());
		}
		return new BasicGeometryCollection(wkb_Geometries);
	}
}
