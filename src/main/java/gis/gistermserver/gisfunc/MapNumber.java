package gis.gistermserver.gisfunc;

import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryCollection;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;

import de.gallanix.gis.gisterm.geometry.JtsGeometryUtilities;

import gis.gistermserver.gisfunc.coordtrans.CoordinateTransformations;

import java.util.Vector;

/**
* A class to compute the map numbers of the German topographic map series
* covered by geometric objects or areas given in Gauss-Krueger coordinates.
* Implemented are 1:25000, 1:50000, 1:100000 and 1:200000 maps.
*
* A map number consists of a prefix for the map series ("" for 1:25000,
* "L" for 1:50000, "C" for 1:100000 and "CC" for 1:200000), followed by a
* two digit latitude number and a two digit longitude number.
*
* This class is only useful for objects in the Federal Republic of Germany
* which can be covered by the German topographic map series.
*/

public class MapNumber implements MapConstants {

  public MapNumber() { }

  /**
   * Dispatches on the runtime geometry type. A Point yields exactly one name, and a Polygon uses
   * only its exterior ring, so holes never remove sheets. GeometryCollection is tested last; its
   * JTS multi-geometry subclasses are handled there. Any other type gets IllegalArgumentException.
   * A null geom fails every instanceof and reaches the throw, where getClass raises
   * NullPointerException.
   */
  public static String[] computeMapNumber(Geometry geom, int mapType)
          throws IllegalArgumentException, MapRangeException {
    if ( geom instanceof Point ) {
      String[] names = new String[1];
      names[0] = computeMapNumber((Point)geom, mapType);
      return names;
    }
    if ( geom instanceof LineString )
      return computeMapNumber((LineString)geom, mapType);
    if ( geom instanceof Polygon )
      return computeMapNumber((Polygon)geom, mapType);
    if ( geom instanceof GeometryCollection )
      return computeMapNumber((GeometryCollection)geom, mapType);
    throw new IllegalArgumentException("MapNumber.computeMapNumber: " +
            geom.getClass().getName() + " not supported");
  }


  /**
   * Collects the distinct sheet names of all components, in first-seen order. A component lying
   * wholly outside the map range is skipped rather than failing the whole collection.
   * MapRangeException is thrown only when no component yields a name. Nested collections recurse
   * through the Geometry overload.
   */
  public static String[] computeMapNumber(GeometryCollection group, int mapType)
                               throws IllegalArgumentException, MapRangeException {
    Vector mapNames = new Vector();
    String[] componentMapNames;
    if ( group.getNumGeometries()==0 )
      throw new IllegalArgumentException("GeometryCollection contains " +
      " no component geometries");

    for ( int i = 0; i<group.getNumGeometries(); i++ ) {
      try {
        componentMapNames = computeMapNumber(group.getGeometryN(i), mapType);
      } catch ( MapRangeException mre ) {
        componentMapNames = null;
      }
      if ( componentMapNames!=null )
        for ( int j = 0; j<componentMapNames.length; j++ ) {
          // Linear duplicate search, so cost grows with the square of the name count; k reaching
          // size() means no match.
          int k = 0;
          for ( k=0; k<mapNames.size(); k++ )
            if ( componentMapNames[j].compareTo((String)mapNames.get(k))==0 )
              break;
          if ( k>=mapNames.size() )
            mapNames.add(componentMapNames[j]);
        }
    }
    if ( mapNames.size()==0 )
      throw new MapRangeException("Geometry collection outside of map range.");
    String[] res = new String[mapNames.size()];
    mapNames.copyInto(res);
    return res;
  }


/**
* returns the map numbers of a given map series affected by a polygon's
* exterior ring.
* @param geom the polygon in question
* @param mapType the type of topographic map series
* @return map numbers
*/

  public static String[] computeMapNumber(Polygon geom, int mapType)
                        throws IllegalArgumentException, MapRangeException {
    // The exterior ring is closed, so the sheet search treats it as an area rather than a line.
    return computeMapNumber(geom.getExteriorRing(), mapType);
  }


/**
* returns the map numbers of a given map series affected by a line string.
* @param geom the line string in question
* @param mapType the type of topographic map series
* @return map numbers of all maps affected by the geometry
* @exception IllegalArgumentException on illegal input data
*/

  public static String[] computeMapNumber(LineString geom, int mapType)
                        throws IllegalArgumentException, MapRangeException {
    // Here x is easting and y northing, so the Y array goes first: row 0 must hold northings and
    // row 1 eastings. The result has latitudes in row 0 and longitudes in row 1.
    double[][] geoCoords = CoordinateTransformations.
    gaussKruegerToGeographic(new double[][] {JtsGeometryUtilities.getYs(geom),
                                             JtsGeometryUtilities.getXs(geom)});
    // The box is converted from its four corners, not from the vertices, and bounds the sheet
    // search. geoBBox[0] holds south and north latitude, geoBBox[1] west and east longitude.
    Envelope gkBBox = geom.getEnvelopeInternal();
    double[][] geoBBox = CoordinateTransformations.
    gaussKruegerToGeographic(gkBBox.getMinY(), gkBBox.getMinX(),
                          gkBBox.getMaxY(), gkBBox.getMaxX());
    // Map types 1 to 4 select 1:25000, 1:50000, 1:100000 and 1:200000; the germanTKNumber
    // overloads take the scale divided by 1000 instead.
    switch (mapType) {
      case MAPTYPE_TK25:
        return germanTKNumber(geoCoords,
                              geoBBox[0][0], geoBBox[1][0],
                              geoBBox[0][1], geoBBox[1][1], 25);
      case MAPTYPE_TK50:
        return germanTKNumber(geoCoords,
                              geoBBox[0][0], geoBBox[1][0],
                              geoBBox[0][1], geoBBox[1][1], 50);
      case MAPTYPE_TK100:
        return germanTKNumber(geoCoords,
                              geoBBox[0][0], geoBBox[1][0],
                              geoBBox[0][1], geoBBox[1][1], 100);
      case MAPTYPE_TK200:
        return germanTKNumber(geoCoords,
                              geoBBox[0][0], geoBBox[1][0],
                              geoBBox[0][1], geoBBox[1][1], 200);
      default:
        throw new IllegalArgumentException("Unknown map type.");
    }
  }


/**
* returns the map number name of a given map series for a point.
* @param geom the point in german national grid coordinates
* @param mapType the type of topographic map series
* @return map number
*/
  public static String computeMapNumber(Point geom, int mapType)
                        throws IllegalArgumentException, MapRangeException {
    // y is passed as northing and x as easting.
    return computeMapNumber(geom.getY(), geom.getX(), mapType);
  }

  public static String computeMapNumber(double northing, double easting,
                                        int mapType)
                        throws IllegalArgumentException, MapRangeException {
    double[] geoCoords = CoordinateTransformations.
    gaussKruegerToGeographic(northing, easting);
    switch (mapType) {
      case MAPTYPE_TK25:
        return germanTKNumber(geoCoords, 25);
      case MAPTYPE_TK50:
        return germanTKNumber(geoCoords, 50);
      case MAPTYPE_TK100:
        return germanTKNumber(geoCoords, 100);
      case MAPTYPE_TK200:
        return germanTKNumber(geoCoords, 200);
      default:
        throw new IllegalArgumentException("Unknown map type.");
    }
  }


/** computes the list of map identifiers required to cover the given
 *  bounding box.
*/

  public static String[] computeMapNumber(Envelope bBox, int mapType)
                        throws IllegalArgumentException, MapRangeException {
    double[][] geoBBox = CoordinateTransformations.
                         gaussKruegerToGeographic(bBox.getMinY(), bBox.getMinX(),
                                                  bBox.getMaxY(), bBox.getMaxX());
    switch (mapType) {
      case MAPTYPE_TK25:
        return germanTKNumber(geoBBox[0][0], geoBBox[1][0],
                              geoBBox[0][1], geoBBox[1][1], 25);
      case MAPTYPE_TK50:
        return germanTKNumber(geoBBox[0][0], geoBBox[1][0],
                              geoBBox[0][1], geoBBox[1][1], 50);
      case MAPTYPE_TK100:
        return germanTKNumber(geoBBox[0][0], geoBBox[1][0],
                              geoBBox[0][1], geoBBox[1][1], 100);
      case MAPTYPE_TK200:
        return germanTKNumber(geoBBox[0][0], geoBBox[1][0],
                              geoBBox[0][1], geoBBox[1][1], 200);
      default:
        throw new IllegalArgumentException("Unknown map type.");
    }
  }


/**
* returns the map number name of a given map series for a point in
* latitude and longitude.
* @param geogrCoords the point in latitude and longitude
* @param mapType the type of topographic map series
* @return map number
*/
  public static String germanTKNumber(double[] geogrCoords, int mapType)
         throws IllegalArgumentException, MapRangeException {
    // Index 0 must be latitude and index 1 longitude, in degrees.
    return germanTKNumber(geogrCoords[0], geogrCoords[1], mapType);
  }

/**
* returns the map number name of a given map series for a point in
* latitude and longitude.
* @param latitude latitude of the point
* @param longitude longitude of the point
* @param mapType the type of topographic map series
* @return map number
*/

  public static String germanTKNumber(double latitude, double longitude,
                                      int mapType)
         throws IllegalArgumentException, MapRangeException {
    int latNr, longNr;
    String mapName;

    switch (mapType) {
      case 25:
        mapName = "";
        break;
      case 50:
        mapName = "L";
        break;
      case 100:
        mapName = "C";
        break;
      case 200:
        mapName = "CC";
        break;
      default:
        throw new IllegalArgumentException("Illegal map type");
    }

    // Sheet size in 1:25000 sheets per direction: 1, 2, 4 or 8. One 1:25000 sheet spans 0.1 degree
    // of latitude and 1/6 degree of longitude.
    int mult = mapType/25;

    // Tenths of a degree are truncated, snapped down to a multiple of mult and counted southwards
    // from 559. Example for 48.75 N: 487 gives 72 at 1:25000; 486 gives 73 at 1:50000. The cast
    // truncates toward zero, which equals flooring only for positive values.
    latNr = 559 - ((int)(latitude*10.0)/mult*mult);
    // At 1:25000 this accepts latitudes from 46.0 up to but not including 56.0.
    if ((latNr < 0) || (latNr > 99))
      throw new MapRangeException("latitude out of range");
    // Sixths of a degree east of 2 degrees, snapped down and shifted by 22. Example for 9.2 E:
    // (9.2-2)*6 = 43.2 gives 21 at 1:25000 and 20 at 1:50000. So 48.75 N 9.2 E is 7221 or L7320.
    longNr = ((int)((longitude-2)*6.0)/mult*mult) - 22;
    if ((longNr < 0) || (longNr > 99))
      throw new MapRangeException("longitude out of range");

    // Each number is padded to two digits, so every name is the prefix plus four digits.
    if (latNr < 10)
      mapName = mapName.concat("0");
    mapName = mapName.concat(Integer.toString(latNr));
    if (longNr < 10)
      mapName = mapName.concat("0");
    mapName = mapName.concat(Integer.toString(longNr));

    return mapName;
  }


/**
* returns for an area or polyline coordinate sequence in geographical coordinates
* the map number names of all topographic maps of a given map series affected by the area
* @param geogrCoords the area's or polyline's boundary (can be a ring coordinate
*        sequence
* @param llLat southern latitude of the bounding box
* @param llLong western longitude of the bounding box
* @param urLat northern latitude of the bounding box
* @param urLong eastern longitude of the bounding box
* @param mapType the type of topographic map series
* @return an array containing all map numbers
*/

  public static String[] germanTKNumber(double[][] geogrCoords,
                                        double llLat, double llLong,
                                        double urLat, double urLong, int mapType)
         throws IllegalArgumentException, MapRangeException {
    Vector mapNames;
    String typeString;

    switch (mapType) {
      case 25:
        typeString = "";
        break;
      case 50:
        typeString = "L";
        break;
      case 100:
        typeString = "C";
        break;
      case 200:
        typeString = "CC";
        break;
      default:
        throw new IllegalArgumentException("Illegal map type");
    }

    // An empty coordinate sequence throws ArrayIndexOutOfBoundsException here. Exact equality of
    // the first and last point marks a closed ring, which is then treated as an area.
    int maxIndex = geogrCoords[0].length-1;
    boolean isArea = (geogrCoords[0][0]==geogrCoords[0][maxIndex] &&
                     geogrCoords[1][0]==geogrCoords[1][maxIndex]);

    int mult = mapType/25;

    // a1 is the snapped sheet index, as in the point overload. hiLatNr numbers the southernmost
    // sheet row, the highest latitude number, and globMapllLat is its southern edge in degrees.
    int a1 = ((int)(llLat*10.0))/mult*mult;
    int hiLatNr = 559 - a1;
    double globMapllLat = a1/10.0;

    // a1 is reused for longitude. loLongNr numbers the westernmost sheet column and globMapllLong
    // is its western edge; for example, 43 gives 43/6+2 = 9.1667 degrees.
    a1 = ((int)((llLong-2)*6.0))/mult*mult;
    int loLongNr = a1 - 22;
    double globMapllLong = a1/6.0 + 2;


    // One sheet step in degrees: mult/10 of latitude and mult/6 of longitude.
    double latInc = mult/10.0;
    double longInc = mult/6.0;

    mapNames = new Vector();
    int latNr = hiLatNr;
    double mapllLat = globMapllLat;
    double mapurLat = globMapllLat+latInc;
    // Walks rows north and columns east, starting from the sheet holding the lower-left corner. It
    // continues while a sheet's southern or western edge does not exceed the box's upper edge.
    // Latitude numbers fall by mult for each row northward.
    for ( ; (mapllLat<=urLat);
          latNr-=mult, mapllLat += latInc, mapurLat += latInc ) {

      int longNr = loLongNr;
      double mapllLong = globMapllLong;
      double mapurLong = globMapllLong+longInc;
      for ( ; (mapllLong<=urLong); longNr+=mult, mapllLong += longInc,
              mapurLong += longInc ) {

        // completly outside of the globmap range ?
        if ( (latNr < 0) || (latNr > 99) || (longNr < 0) || (longNr > 99) )
          continue;
        else if ( BasicGeoOperators.intersect(geogrCoords,
                                     isArea, llLat, llLong, urLat, urLong,
                                     mapllLat, mapllLong, mapurLat, mapurLong,
                                     true) ) {
          String mapName = new String(typeString);
          if (latNr < 10)
            mapName = mapName.concat("0");
          mapName = mapName.concat(Integer.toString(latNr));
          if (longNr < 10)
            mapName = mapName.concat("0");
          mapName = mapName.concat(Integer.toString(longNr));
          mapNames.addElement(mapName);
        }
      }
    }
    // Sheets numbered outside 00 to 99 are dropped silently. The exception comes only when no
    // in-range sheet intersects the geometry.
    if (mapNames.size() == 0)
      throw new MapRangeException("line or area outside of german TK range");

    String[] res = new String[mapNames.size()];
    mapNames.copyInto(res);
    return res;
  }

/** computes for a bounding box in geographical coordinates
 *  the map number names of all topographic maps of a given map series covering
 *  this bounding box
*/

  public static String[] germanTKNumber(double llLat, double llLong,
                                        double urLat, double urLong, int mapType)
         throws IllegalArgumentException, MapRangeException {
    // Same sheet walk as the overload above, but without an intersection test: every in-range
    // sheet reaching into the box is returned.
    Vector mapNames;
    String typeString;

    switch (mapType) {
      case 25:
        typeString = "";
        break;
      case 50:
        typeString = "L";
        break;
      case 100:
        typeString = "C";
        break;
      case 200:
        typeString = "CC";
        break;
      default:
        throw new IllegalArgumentException("Illegal map type");
    }

    int mult = mapType/25;

    int a1 = ((int)(llLat*10.0))/mult*mult;
    int hiLatNr = 559 - a1;
    double globMapllLat = a1/10.0;

    a1 = ((int)((llLong-2)*6.0))/mult*mult;
    int loLongNr = a1 - 22;
    double globMapllLong = a1/6.0 + 2;


    double latInc = mult/10.0;
    double longInc = mult/6.0;

    mapNames = new Vector();
    int latNr = hiLatNr;
    double mapllLat = globMapllLat;
    double mapurLat = globMapllLat+latInc;
    for ( ; (mapllLat<=urLat);
          latNr-=mult, mapllLat += latInc, mapurLat += latInc ) {

      int longNr = loLongNr;
      double mapllLong = globMapllLong;
      double mapurLong = globMapllLong+longInc;
      for ( ; (mapllLong<=urLong); longNr+=mult, mapllLong += longInc,
              mapurLong += longInc ) {

        // inside of the globmap range ?
        if ( (latNr >= 0) && (latNr <= 99) && (longNr >= 0) && (longNr <= 99) ) {
          String mapName = new String(typeString);
          if (latNr < 10)
            mapName = mapName.concat("0");
          mapName = mapName.concat(Integer.toString(latNr));
          if (longNr < 10)
            mapName = mapName.concat("0");
          mapName = mapName.concat(Integer.toString(longNr));
          mapNames.addElement(mapName);
        }
      }
    }
    if (mapNames.size() == 0)
      throw new MapRangeException("bounding box outside of german TK range");

    String[] res = new String[mapNames.size()];
    mapNames.copyInto(res);
    return res;
  }

}
