package gis.geometry;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryCollection;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.MultiLineString;
import com.vividsolutions.jts.geom.MultiPoint;
import com.vividsolutions.jts.geom.MultiPolygon;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;

import de.gallanix.gis.gisterm.geometry.GeometryTypeEnum;

/**
 * Geometry tools.
 */
public class GeometryTools
{
    private GeometryTools()
    {/* DO NOTHING */}

    /**
     * Tries to determine the correct geometry type for the {@link Geometry}. It is guaranteed that an instance 
     * of {@link GeometryTypeEnum} is returned. If the type could not be guessed the {@link GeometryTypeEnum#NONE}
     * instance will be returned.  
     * @param geometry The geometry whose type is guessed.
     * @return An instance of {@link GeometryTypeEnum}, never <code>null</code>.
     */
    public static GeometryTypeEnum guessGeometryType(final Geometry geometry)
    {
        // Null or unmatched input falls through to NONE. The single and multi checks must stay
        // ahead of the GeometryCollection branch, because JTS multi-geometries are collections and
        // would otherwise be classified by their first member.
        if (geometry instanceof Point)
        {
            return GeometryTypeEnum.POINT;
        }
        if (geometry instanceof MultiPoint)
        {
            return GeometryTypeEnum.POINT;
        }
        if (geometry instanceof LineString)
        {
            return GeometryTypeEnum.LINE;
        }
        if (geometry instanceof MultiLineString)
        {
            return GeometryTypeEnum.LINE;
        }
        if (geometry instanceof Polygon)
        {
            return GeometryTypeEnum.SURFACE;
        }
        if (geometry instanceof MultiPolygon)
        {
            return GeometryTypeEnum.SURFACE;
        }
        if (geometry instanceof GeometryCollection)
        {
            final GeometryCollection geometryCollection = (GeometryCollection) geometry;
            // A non-empty collection takes the type of its first member, checked recursively. An
            // empty one yields NONE.
            if (!geometryCollection.isEmpty())
            {
                return guessGeometryType(geometryCollection.getGeometryN(0));
            }
        }
        return GeometryTypeEnum.NONE;
    }
}
