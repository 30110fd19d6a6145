package gis.spatialadapter.adapters.shape.jdbc;

import com.vividsolutions.jts.geom.CoordinateSequence;
import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryCollection;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;

import de.gallanix.gis.gisterm.geometry.GeometryTypeEnum;
import de.gallanix.gis.gisterm.shapefile.ShapeUtilities;
import de.gallanix.gis.gisterm.shapefile.utilities.IShapeGeometryConverter;
import de.gallanix.gis.shapefile.ShapeException;

import gis.geometry.basic.Raster;
import gis.gistermserver.abstraction.Attribute;
import gis.gistermserver.abstraction.Feature;
import gis.gistermserver.abstraction.FeatureType;
import gis.gistermserver.abstraction.IAttributeMetaData;
import gis.gistermserver.abstraction.IFeatureId;
import gis.gistermserver.abstraction.SpatialAttribute;
import gis.shared.shapefile.ArcArc;
import gis.shared.shapefile.ArcGeometryFromRecordFactory;
import gis.shared.shapefile.ArcPart;
import gis.shared.shapefile.ArcPoint;
import gis.shared.shapefile.ArcPolygon;
import gis.shared.shapefile.ArcShapeException;
import gis.shared.shapefile.DBEntity;
import gis.shared.shapefile.IArcEntity;
import gis.spatialadapter.adapters.jdbcrips.geometry.IGeometryAttributeMetaData;
import gis.spatialadapter.adapters.shape.jdbc.geometry.ShapeGeometryConverterFactory;

/**
 * Convert a Shapefile entity to a Gisterm Feature.
 */
public class ShapeConversion {


    /**
     * from all information, create the appropriate GeometryTypeEnum
     *
     * @param shapeType The shape type as inserted in the Shapefile.
     * @return Geometry Type of data value as GeometryTypeEnum constant
     */
    public static GeometryTypeEnum getGeometryDataTypeFromShapeType( int shapeType )
    {
        // Codes follow the ESRI Shapefile numbering, where Z and M variants are the base code plus
        // 10 and 20 and map to the same enum as the plain type. Multipoint is reported as POINT
        // and MultiPatch as SURFACE, so the enum alone cannot tell single from multi shapes. An
        // unknown code yields NONE instead of an exception.
        switch ( shapeType )
        {
            case 0: // Null Shape
                return GeometryTypeEnum.NONE;

            case 1: // Point
            case 11: // PointZ
            case 21: // PointM
                return GeometryTypeEnum.POINT;

            case 8: // Multipoint
            case 18: // Multipoint Z
            case 28: // Multipoint M
                return GeometryTypeEnum.POINT;

            case 3: // PolyLine
            case 13: // PolyLine Z
                return GeometryTypeEnum.LINE;

            case 23: // PolyLine M
                return GeometryTypeEnum.LINE;

            case 5: // Polygon
            case 15: // Polygon Z
            case 25: // Polygon M
                return GeometryTypeEnum.SURFACE;

            case 31: // MultiPatch
                return GeometryTypeEnum.SURFACE;

            default:
                return GeometryTypeEnum.NONE;
        }
    }



    /**
     *
     * @param arcEntity The arcEntity
     * @param defBBox an Envelope passed on to the geometry converter
     * @param coordSys the coordinate system
     * @return a geometry representing the shape
     * @throws ShapeException is thrown if the shape type is invalid or unsupported
     */
    public static Geometry createGeometry(IArcEntity arcEntity, Envelope defBBox,
                                          byte coordSys)
            throws ShapeException
    {

        // The converter is chosen only by the entity's shape type enum; a type with no registered
        // converter comes back as null.
        ShapeGeometryConverterFactory factory = ShapeGeometryConverterFactory.getInstance();

        IShapeGeometryConverter converter
                = factory.getGeometryConverter( arcEntity.getShapeTypeEnum() );

        if ( converter == null )
        {
            // Callers get a ShapeException rather than a NullPointerException from the converter
            // call below.
            throw new ShapeException( "Invalid or unsupported shape type: " + arcEntity.getShapeTypeEnum()
                                      + "." );
        }

        return converter.createGeometry( arcEntity, defBBox, coordSys );
    }


    /**
     *
     * @param shpRaw shape in raw-format (without record header)
     * @param defBBox an Envelope passed on to the geometry converter
     * @param coordSys the coordinate system
     * @return a geometry representing the shape
     * @throws ShapeException is thrown if shape is invalid
     */
    public static Geometry createGeometryFromRawShape(byte[] shpRaw, Envelope defBBox,
                                                      byte coordSys)
            throws ShapeException
    {
        try {
            // The byte array must start at the shape content, because the record header is not
            // expected here.
            IArcEntity ent = ArcGeometryFromRecordFactory.create(shpRaw);

            return ShapeConversion.createGeometry(ent, defBBox, coordSys);
        } catch (ArcShapeException ashp) {
            // Only the message of the parse error is kept; its stack trace is not carried into the
            // ShapeException.
            throw new ShapeException(ashp.getMessage());
        }
    }

    /**
     * Gibt ein GisTerm-Feature zurueck
     * @param objID id des FeatureId
     * @param fType FeatureType der darueber liegenden FeatureClass
     * @param arcEntity optionaler Zugriff auf Shapegeometrie
     * @param dbEntity optionaler Zugriff auf Attribute
     * @param coordSys mathematische oder natuerliche Koordinaten
     * @return  einhaengbares Feature (oder AttributFeature)
     */
    public static Feature createFeature(IFeatureId objID, FeatureType fType,
                                        IArcEntity arcEntity, DBEntity dbEntity,
                                        byte coordSys)
            throws ShapeException
    {
        // nGeoms is 1 when a shape entity is given and 0 otherwise. nAttrs is set inside the
        // condition below and stays 0 when dbEntity is null.
        int nAttrs=0, nGeoms=(arcEntity==null) ? 0 : 1;
        Feature feature;

        try {
            // A dbEntity reporting fewer than one attribute is treated like a missing one, giving
            // a feature with no attribute slots.
            if ((dbEntity == null) || ((nAttrs = dbEntity.getNumAttrib())<1))
                feature = new Feature(fType, objID, 0, nGeoms);
            else
                feature = new Feature(fType, objID, nAttrs, nGeoms);

            if (nAttrs > 0) {
                String attrNames[] = dbEntity.getAttributeNames();
                for (int i=0; i<attrNames.length; i++) {
                    Object attr;
                    String attrName = attrNames[i];
                    try {
                        attr = dbEntity.getAttrib(attrName);
                    } catch (ArcShapeException ase) {
                        // A single unreadable value becomes a null attribute instead of failing
                        // the whole feature.
                        attr = null;
                    }
                    // Every name from the dbEntity must be defined in fType, since the result is
                    // dereferenced without a check. Invisible attributes are skipped, so the
                    // feature can hold fewer attributes than nAttrs.
                    IAttributeMetaData objAttrType = fType.getAttribute(attrName);
                    if (objAttrType.isVisible()) {
                        Attribute objAttr = new Attribute(objAttrType, attr);
                        feature.addAttribute(objAttr);
                    }
                }
            }

            if (nGeoms > 0)  {
                // The geometry type is always looked up under the fixed name "geometry", and no
                // bounding box is handed to the converter.
                IGeometryAttributeMetaData geomType = fType.getGeometry("geometry");
                Geometry geo = ShapeConversion.createGeometry(arcEntity, null, coordSys);
                SpatialAttribute geometry = new SpatialAttribute(geomType, geo);
                feature.addGeometryAttribute(geometry);
            }
        } catch (IllegalArgumentException iae) {
            // Argument errors from building the feature reach the caller as ShapeException with
            // the same message.
            throw new ShapeException(iae.getMessage());
        }
        return feature;
    }


    /**
     * Only Point, LineString and Polygon are converted. JTS MultiPoint, MultiLineString and
     * MultiPolygon are GeometryCollections, so they fall into the rejecting branch below.
     */
    public static IArcEntity convertGeometricPrimitiveToShape(Geometry geometry, byte coordSys)
            throws ShapeException
    {
        if (geometry instanceof Point)
        {
            Point point = (Point)geometry;
            double [] pCoords = new double[]{ point.getX(), point.getY() };

            // The axis order depends on coordSys, and only the two defined systems are accepted.
            // COORDSYS_NO (-1) or any other value ends in the exception below.
            if (coordSys == ShapeFeatureType.COORDSYS_XN_YE)
            {
                // point X and Y coordinates are externally reversed
                return new ArcPoint(pCoords[1], pCoords[0] );
            }
            else if (coordSys==ShapeFeatureType.COORDSYS_XE_YN)
            {
                // point X and Y coordinates are kept in their order
                return new ArcPoint(pCoords[0], pCoords[1] );
            }
            else {
                throw new ShapeException("Invalid coordinate system.");
            }
        }
        else if (geometry instanceof LineString)
        {
            LineString lineString = (LineString)geometry;

            ArcArc arcPolyLine = new ArcArc();
            // A LineString always becomes a polyline with exactly one part.
            arcPolyLine.addPolylinePart( lineString2ArcPart( lineString, coordSys ) );

            return arcPolyLine;
        }
        else if ( geometry instanceof Polygon )
        {
            Polygon polygon = (Polygon)geometry;
            ArcPart exteriorPart = lineString2ArcPart( polygon.getExteriorRing(), coordSys );

            // There is one hole part per interior ring, in ring order; a polygon without holes
            // gives an empty array.
            ArcPart [] holeParts = new ArcPart[polygon.getNumInteriorRing()];

            for (int i = 0; i < holeParts.length; i++)
            {
                LineString hole = polygon.getInteriorRingN( i );
                holeParts[i] = lineString2ArcPart( hole, coordSys );
            }

            return new ArcPolygon( exteriorPart, holeParts );
        }
        else if ( geometry instanceof Raster )
        {

            throw  new ShapeException( "Cannot convert raster to shape." );
        }
        else if ( geometry instanceof GeometryCollection )
        {
            throw  new ShapeException( "Cannot convert GeometryCollection to shape." );
        }
        else
        {
            throw new ShapeException( "Invalid or unknown geometry type: " + geometry.getClass().getName() + "." );
        }
    }






    public static ArcPart lineString2ArcPart(LineString lineString, byte coordSys)
            throws ShapeException
    {
        // coordSys is passed on so that the axis order matches the one used for points.
        CoordinateSequence coordinateSequence = lineString.getCoordinateSequence();
        return new ArcPart(
                ShapeUtilities.convertNormalizedCoordinateSequenceToArcCoordinateSequence(
                        coordinateSequence, coordSys ) );
    }

}
