/*
 * Converts a SpatialObjectSet into a FeatureLayer. Each point, arc or polygon object with defined
 * geometry becomes a ClientFeatureProxy, made by the shared factory and added to one
 * FeatureProxySet. Arc and polygon geometry is cut from flat east/north coordinate arrays using
 * part start offsets, giving multi-line or multi-polygon geometries. After mapping, the layer gets
 * a status message, a label threshold and, if the set has one, its first classification. An
 * inconsistent single object is logged and dropped, while a missing object array or a null element
 * aborts the whole mapping with null.
 */
package gis.gisterm.map;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Polygon;

import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.gisterm.geometry.BasicLineString;
import de.gallanix.gis.gisterm.geometry.BasicLinearRing;
import de.gallanix.gis.gisterm.geometry.BasicMultiLineString;
import de.gallanix.gis.gisterm.geometry.BasicMultiPolygon;
import de.gallanix.gis.gisterm.geometry.BasicPoint;
import de.gallanix.gis.gisterm.geometry.BasicPolygon;
import de.gallanix.gis.gisterm.map.layer.feature.PointSignatureType;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gisterm.presentation.Classification;
import gis.gisterm.presentation.EqualInterval;
import gis.gisterm.presentation.SpatialArcObject;
import gis.gisterm.presentation.SpatialObjectSet;
import gis.gisterm.presentation.SpatialPointObject;
import gis.gisterm.presentation.SpatialPolygonObject;
import gis.gisterm.presentation.UniqueValue;
import gis.gistermserver.abstraction.legend.ClassificationType;
import gis.services.ServiceUtilities;

import java.util.ArrayList;
import java.util.List;

/**
 * spezialisierte Methoden zur Transformation von SpatialObject-Klassen in GISterm-spezifische Datenstrukturen
 */
public class ClientMapper {

  /**
   * Shared by all three object kinds in clientMapping. It is package visible and not final, so
   * code in this package can swap it to produce other proxy types.
   */
  static ClientFeatureFactory factory = new DefaultClientFeatureFactory();

  private static Logger logger = Logging.getLogger(ClientMapper.class);
	/** clientMapping(SpatialObjectSet ) erzeugt ein FeatureLayer-Objekt in abhaengigkeit vom Klassifizierungstyp */
  public static FeatureLayer clientMapping (SpatialObjectSet set){
	  // Without an object array nothing can be mapped, so the caller gets null instead of an empty
	  // layer.
	  if (set.geoObjects == null) {
	    logger.error("GISterm ERROR: geoObjects not initialized!");
	    return null;
	  }
	  FeatureProxySet entities = new FeatureProxySet();
	  int nrUndefCoords = 0;
	  for (int i = 0; i < set.geoObjects.length; i++) {
      // A single null element discards everything mapped so far and returns null.
      if(set.geoObjects[i]==null) {
        logger.error("ClientMapper: geoObjects[i] not initialized!");
        return null;
      }
	    // skip undefined spatial objects; just count them
	    if (!set.geoObjects[i].hasDefinedGeometry){
		  // Counted only for the status message; no proxy is created for such objects.
		  nrUndefCoords++;
	      continue;
	    }

	    // An object of any other subclass falls through all three branches and is left out without
	    // a log entry.
	    if (set.geoObjects[i] instanceof SpatialPointObject){
	    	mapSpatialPoint(entities, (SpatialPointObject)set.geoObjects[i], PointSignatureType.CIRCLE, 12, 12, factory);
	    }
	    else if (set.geoObjects[i] instanceof SpatialArcObject){
	    	mapSpatialArc(entities, (SpatialArcObject)set.geoObjects[i], factory);
	    }
	    else if (set.geoObjects[i] instanceof SpatialPolygonObject){
	    	mapSpatialPolygon(entities, (SpatialPolygonObject)set.geoObjects[i], factory);
	    }
	  }
	  // The total counts every object in the array, including skipped ones. For example, 10
	  // objects with 2 undefined give "Got 10 spatial objects (2 objects with undefined
	  // coordinates)".
	  String message = "Got " + set.geoObjects.length + " spatial objects" +
	      		   " (" + nrUndefCoords + " objects with undefined coordinates)";

	 ServiceUtilities.setMessageViewText(message);

	 // The layer is created even when nothing was mapped, so a set whose objects are all undefined
	 // yields an empty layer.
	 FeatureLayer featureLayer = new FeatureLayer(entities, set.userVisibleLabel);
	 featureLayer.getLayerSpecializedMenu().setPropertiesMenuEnabled( true );
	 featureLayer.getLabelConfiguration().setThreshold(0.0);
	 // set classification if required
	 if (set.classifications!=null){
	   Classification classification = set.classifications[0]; // only the first classification is used
	   try{
	     // What type of classification?
	     if (classification instanceof UniqueValue) {
	       // Unique values pass 1 as the class count, while equal intervals pass the set's own
	       // numberOfClasses.
	       featureLayer.getLegendManager().setClassification(
	         ClassificationType.UNIQUE_VALUES,
	         classification.classAttribute.getAttributeName(), 1);
	     }
	     else if (classification instanceof EqualInterval) {
	       EqualInterval ei = (EqualInterval)classification;
	       featureLayer.getLegendManager().setClassification(
	       ClassificationType.INTERVALS,
	       ei.classAttribute.getAttributeName(), ei.numberOfClasses);
	     }
	   }catch (Exception ex) {
		   logger.error(" Inconsistent classification definition in SpatialObjectSet.");
       // Any failure while reading the classification, such as a missing class attribute, resets
       // the layer to no classification with an empty attribute name.
       featureLayer.getLegendManager().setClassification(
       ClassificationType.NONE, "", 1);
	 }
	}
	return featureLayer;
	}

    /**
     * erzeugt ein GISterm-FeatureProxy-Objekt fuer einen SpatialPointObject-Parameter
     * und fuegt dieses einem FeatureProxySet hinzu.
     */
    public static ClientFeatureProxy mapSpatialPoint(FeatureProxySet fset, SpatialPointObject sp, PointSignatureType symbolType, float symbolWidth, float symbolHeight, ClientFeatureFactory fac){
    	// An object that fails these checks is neither mapped nor added, and the caller gets null.
    	if (fset!=null && sp!=null && sp.isGeometryDefined()) {
    		// The attribute set goes to the factory unchanged. Geometry type and point are set
    		// afterwards, with east as x and north as y.
    		ClientFeatureProxy featureProxy = fac.newClientFeatureProxy(fset, sp.getOptionalAttributes());
	      featureProxy.setGeometryType(GeometryType.POINT);
	      featureProxy.setGeometry(new BasicPoint(sp.getEast(), sp.getNorth()));
	      fset.addFeatureProxy(featureProxy);
	      return featureProxy;
    	}
    	else
    		return null;
    }

    /**
     * erzeugt ein GISterm-FeatureProxy-Objekt fuer einen ArcObject-Parameter.
     */
    public static ClientFeatureProxy mapSpatialArc(FeatureProxySet fset, SpatialArcObject arc, ClientFeatureFactory fac){
      if (fset!=null && arc!=null && arc.isGeometryDefined()){
      	// East and north must pair up one to one, and parts must exist, before any slicing is
      	// attempted.
      	if (arc.east == null || arc.north ==null || arc.parts == null ||
      			(arc.east.length != arc.north.length)) {
      		logger.error(" Inconsistent geometry definition; ignoring SpatialArcObject");
      		return null;
      	}
        // The proxy is created before its geometry is built, but it is added to the set only after
        // the geometry succeeds.
        ClientFeatureProxy featureProxy = fac.newClientFeatureProxy(fset, arc.getOptionalAttributes());
        featureProxy.setGeometryType(GeometryType.LINE);
        try {
        	// Part offsets that are out of range or out of order throw inside createGeometry, and
        	// the catch turns that into a logged skip.
        	Geometry geometry = createGeometry(arc);
            featureProxy.setGeometry(geometry);
        }catch (Exception ex) {
    		logger.error(" Inconsistent geometry definition; ignoring SpatialArcObject");
    		return null;
    	}
	      fset.addFeatureProxy(featureProxy);
	      return featureProxy;
	    }
	    else
	    	return null;
	  }

    /**
     * Each entry of parts is the start index of one line. The line ends just before the next
     * start, and the last line runs to the end of the arrays. For parts {0, 3} and five
     * coordinates, the first line takes indexes 0 to 2 and the second takes 3 to 4, giving a
     * multi-line string of two lines.
     */
    private static Geometry createGeometry (SpatialArcObject arc) {
      List<LineString> lines = new ArrayList<LineString>();
      for (int j = 0; j < arc.parts.length; j++) {
        int anf = arc.parts[j];
        int end;
        if (j == arc.parts.length-1) {
          end = arc.east.length - 1;
        }
        else {
          end = arc.parts[j+1] - 1;
        }
        // Coordinates are copied into new arrays so each line holds only its own slice.
        double[] arcEastCoord = new double[end - anf + 1];
	    double[] arcNorthCoord = new double[end - anf + 1];
	    for (int k = anf; k <= end; k++) {
	      arcEastCoord[k - anf] = arc.east[k];
	      arcNorthCoord[k - anf] = arc.north[k];
	    }
	    lines.add(new BasicLineString(arcEastCoord, arcNorthCoord));
      }
      return new BasicMultiLineString(lines);
    }

    /**
     * erzeugt ein GISterm-FeatureProxy-Objekt fuer einen PolygonObject-Parameter.
     */
    public static ClientFeatureProxy mapSpatialPolygon(FeatureProxySet fset, SpatialPolygonObject poly, ClientFeatureFactory fac){
      // Same validation as for arcs: paired coordinate arrays and a parts array are required.
      if (fset!=null && poly!=null && poly.isGeometryDefined()){
    	if (poly.east == null || poly.north ==null || poly.parts == null ||
  			(poly.east.length != poly.north.length)){
        	logger.error(" Inconsistent geometry definition; ignoring SpatialPolygonObject");
      		return null;
        }
        ClientFeatureProxy featureProxy = fac.newClientFeatureProxy(fset, poly.getOptionalAttributes());
	    featureProxy.setGeometryType(GeometryType.POLYGON);
        try {
        	Geometry geometry = createGeometry(poly);
            featureProxy.setGeometry(geometry);
        }catch (Exception ex) {
    		logger.error(" Inconsistent geometry definition; ignoring SpatialPolygonObject");
    		return null;
    	}
	      fset.addFeatureProxy(featureProxy);
	      return featureProxy;
	    }
	    else
	    	return null;
    }

    /**
     * Same slicing as the arc version, but each slice becomes the single outer ring of its own
     * polygon. No inner rings are built, so every part ends up as a separate polygon in the
     * result.
     */
    private static Geometry createGeometry (SpatialPolygonObject poly){
      List<Polygon> polygons = new ArrayList<Polygon>();
      for (int j = 0; j < poly.parts.length; j++) {
        int anf = poly.parts[j];
        int end;
        if (j == poly.parts.length-1) {
          end = poly.east.length - 1;
        }
        else {
          end = poly.parts[j+1] - 1;
        }
        double[] pEastCoord = new double[end - anf + 1];
   	    double[] pNorthCoord = new double[end - anf + 1];
   	    for (int k = anf; k <= end; k++) {
   	      pEastCoord[k - anf] = poly.east[k];
   	      pNorthCoord[k - anf] = poly.north[k];
   	    }
   	    // This method adds no closing point, so the ring receives exactly the coordinates of the
   	    // part.
   	    polygons.add(new BasicPolygon(new BasicLinearRing(pEastCoord, pNorthCoord)));
        }
      return new BasicMultiPolygon(polygons);
    }
}
