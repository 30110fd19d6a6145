package de.gallanix.gis.gisterm.shapefile;

import com.vividsolutions.jts.geom.CoordinateSequence;
import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.core.geometry.IGeometryTypeVisitor;
import de.gallanix.gis.gisterm.geometry.BasicCoordinateSequence;
import de.gallanix.gis.gisterm.geometry.JtsGeometryUtilities;
import de.gallanix.gis.shapefile.ShapeException;

import gis.shared.shapefile.ArcBox;

/**
 * Utilities für shape coordinaten
 * 
 */
public class ShapeUtilities {
    /** Geometrie Koordinaten nach Norden und Koordinaten nach Osten (Koordinatensystem des ArcView Box) */
    public static final byte COORDSYS_XNORTH_YEAST = (byte) 0;
    /** Geometrie Koordinaten nach Osten und Koordinaten nach Norden (Koordinatensystem des Jts Packages) */
    public static final byte COORDSYS_XEAST_YNORTH = (byte) 1;
    /** Geometrie Koordinaten nach Sueden und Koordinaten nach Osten */
    public static final byte COORDSYS_XSOUTH_YEAST = (byte) 2;
    /** Geometrie Koordinaten nach Osten und Koordinaten nach Sueden */
    public static final byte COORDSYS_XEAST_YSOUTH = (byte) 3;
    /** Geometrie Koordinaten Koordinatensystem nicht spezifiziert. */
    public static final byte COORDSYS_NOT_SPECIFIED = (byte) 0xFF;
    
    /**
     * Holds only static helpers and is never instantiated.
     */
    private ShapeUtilities() {
    }

    /**
     * Konvertiert eine Archview ArcBox in eine JTS BoundingBox.
     * Falls ArcBox ein anderes Koordinatensystem besitzt als JTS, muss coordSys COORDSYS_XNORTH_YEAST sein.
     * 
     * @param aBox ArcBox, die konvertiert werden soll
     * @param coordSys Code fuer das Koordinatensystem der ArcBox.
     *                 Moegliche Werte: COORDSYS_XNORTH_YEAST, COORDSYS_XEAST_YNORTH
     */
    public static Envelope convertArcBoxToBoundingBox( final ArcBox aBox, final byte coordSys ) throws ShapeException {
        // With COORDSYS_XNORTH_YEAST, index 0 is the north value and becomes the JTS y. For
        // example, ll = {5, 2} and ur = {9, 7} give an Envelope with x 2..7 and y 5..9.
        final double[] ll = aBox.getLowerLeft();
        final double[] ur = aBox.getUpperRight();

        // Only COORDSYS_XNORTH_YEAST and COORDSYS_XEAST_YNORTH are handled. The south-oriented
        // codes and COORDSYS_NOT_SPECIFIED throw ShapeException.
        switch (coordSys) {        
        case COORDSYS_XNORTH_YEAST:
            return new Envelope(ll[1], ur[1], ll[0], ur[0]);
        case COORDSYS_XEAST_YNORTH:
            // keine Vertauschung    
            return new Envelope(ll[0], ur[0], ll[1], ur[1]);
        default:
            throw new ShapeException("Invalid coordinate system.");
        }
    }
    
    /**
     * Konvertiert eine ArcBox ohne Vertauschung der Koordinaten in eine JTS Envelope.
     * 
     * @param arcBox ArcBox, die konvertiert werden soll
     * @return Die Envelope, oder null falls arcBox null ist.
     */
	public static Envelope asEnvelope(final ArcBox arcBox) {
		if (arcBox == null) {
			return null;
		} else {
			// Never swaps axes, whatever coordinate system the box uses; use
			// convertArcBoxToBoundingBox when a swap may be needed.
			return new Envelope(arcBox.getMinX(), arcBox.getMaxX(), arcBox.getMinY(), arcBox.getMaxY());
		}
	}

    /**
     * Konvertiert eine JTS BoundingBox in eine Archview ArcBox.
     * Falls ArcBox ein anderes Koordinatensystem besitzt als JTS, muss coordSys COORDSYS_XNORTH_YEAST sein.
     * 
     * @param bBox BoundingBox, die konvertiert werden soll
     * @param coordSys Code fuer das Koordinatensystem der ArcBox. Moegliche Werte: COORDSYS_XNORTH_YEAST, COORDSYS_XEAST_YNORTH
     */
    public static ArcBox convertBoundingBoxToArcBox( final Envelope bBox, final byte coordSys ) throws ShapeException {

        // Only COORDSYS_XNORTH_YEAST and COORDSYS_XEAST_YNORTH are accepted; every other code
        // throws ShapeException.
        switch (coordSys) {
        case COORDSYS_XNORTH_YEAST:
            // JTS y values go into the first and third arguments and x values into the second and
            // fourth, undoing the swap of convertArcBoxToBoundingBox.
            return new ArcBox(bBox.getMinY(), bBox.getMinX(), bBox.getMaxY(), bBox.getMaxX());
        case COORDSYS_XEAST_YNORTH:
        	// Keine Umkehrung (GisTerm -> ArcView):
            return new ArcBox(bBox.getMinX(), bBox.getMinY(), bBox.getMaxX(), bBox.getMaxY());
        default:
            throw new ShapeException("Invalid coordinate system.");
        }
    }

    /**
     * Konvertiert eine CoordinateSequence vom ArcView Format (y,x) in das normalisierte Format (x,y)
     * 
     * @param coordinates Quell CoordinateSequence
     * @param coordSys Code fuer das Koordinatensystem der ArcBox. Moegliche Werte: COORDSYS_XNORTH_YEAST, COORDSYS_XEAST_YNORTH
     */
    public static BasicCoordinateSequence convertArcCoordinateSequenceToNormalizedCoordinateSequence( final BasicCoordinateSequence coordinates, final byte coordSys) throws ShapeException {
        switch (coordSys) {
        case COORDSYS_XNORTH_YEAST:
                // X and Y arrays trade places while Z keeps its position.
                return new BasicCoordinateSequence(coordinates.getYs(), coordinates.getXs(), coordinates.getZs());
        case COORDSYS_XEAST_YNORTH:
                // Returns the given object itself, not a copy, so later changes to the result also
                // change the caller's sequence.
                return coordinates;
        default:
            throw new ShapeException("Invalid coordinate system.");
        }
    }

    /**
     * Konvertiert eine Jts CoordinateSequence vom Format (x,y) in das vom ArcView (y,x)
     * 
     * @param coords Quell CoordinateSequence
     * @param coordSys Code fuer das Koordinatensystem der ArcBox. Moegliche Werte: COORDSYS_XNORTH_YEAST, COORDSYS_XEAST_YNORTH
     */
    public static CoordinateSequence convertNormalizedCoordinateSequenceToArcCoordinateSequence(final CoordinateSequence coords, final byte coordSys) throws ShapeException {
        switch (coordSys) {
        case COORDSYS_XNORTH_YEAST:
            // Builds a BasicCoordinateSequence from the extracted arrays with X and Y exchanged
            // and Z unchanged.
            return new BasicCoordinateSequence(JtsGeometryUtilities.getYs(coords), JtsGeometryUtilities.getXs(coords), JtsGeometryUtilities.getZs(coords));
        case COORDSYS_XEAST_YNORTH:
            // Returns the given sequence itself, not a copy.
            return coords;
        default:
            throw new ShapeException("Invalid coordinate system.");
        }
    }

    public static ShapeType getShapeType(Geometry geometry) {
        GeometryType geometryType = JtsGeometryUtilities.getGeometryType(geometry);
        // Handled before the visitor runs, because visitNone throws UnsupportedOperationException.
        if (geometryType == GeometryType.NONE) {
            return ShapeType.NULL_SHAPE;
        }     
        return getShapeType(geometry, geometryType);
    }
    
    public static ShapeType getShapeType(Geometry geometry, GeometryType geometryType) {
        // Only points, lines and surfaces, together with their web map variants, map to a shape
        // type. Web map services, text, raster, none and complex geometry types throw
        // UnsupportedOperationException. Any point geometry type maps to POINT, never MULTI_POINT.
        IGeometryTypeVisitor<ShapeType, RuntimeException> visitor = new IGeometryTypeVisitor<ShapeType, RuntimeException>(){
            private ShapeType shapeType;
            @Override
            public void visitWebMapService(GeometryType visitedGeometryType) {
                throw new UnsupportedOperationException();
            }

            @Override
            public void visitText(GeometryType visitedGeometryType) {
                throw new UnsupportedOperationException();
            }

            @Override
            public void visitSurfaceWebMap(GeometryType visitedGeometryType) {
                visitSurface(visitedGeometryType);
            }
            
            @Override
            public void visitSurface(GeometryType visitedGeometryType) {
                shapeType = ShapeType.POLYGON;
            }

            @Override
            public void visitRasterWebMap(GeometryType visitedGeometryType) {
                throw new UnsupportedOperationException();
            }

            @Override
            public void visitRaster(GeometryType visitedGeometryType) {
                throw new UnsupportedOperationException();
            }

            @Override
            public void visitPointWebMap(GeometryType visitedGeometryType) {
                visitPoint(visitedGeometryType);
            }
            
            @Override
            public void visitPoint(GeometryType visitedGeometryType) {
                shapeType = ShapeType.POINT;
            }

            @Override
            public void visitNone(GeometryType visitedGeometryType) {
                throw new UnsupportedOperationException();
            }

            @Override
            public void visitLineWebMap(GeometryType visitedGeometryType) {
                visitLine(visitedGeometryType);
            }
            
            @Override
            public void visitLine(GeometryType visitedGeometryType) {
                shapeType = ShapeType.POLY_LINE;
            }

            @Override
            public void visitComplex(GeometryType visitedGeometryType) {
                throw new UnsupportedOperationException();
            }

            @Override
            public ShapeType getResult() {
                return shapeType;
            }};
        geometryType.accept(visitor);
        ShapeType shapeType = visitor.getResult();
        // M is checked before Z. A point with M becomes POINT_M, and a point with Z becomes
        // POINT_Z. A geometry with both reaches POINT_M.getZValueType(), which throws
        // IllegalArgumentException.
        if ( JtsGeometryUtilities.isMValuesAvailable(geometry)) {
            shapeType = shapeType.getMeasuredType();
        }
        if ( JtsGeometryUtilities.isZValuesAvailable(geometry)) {
            shapeType = shapeType.getZValueType();
        }
        return shapeType;
    }
}
