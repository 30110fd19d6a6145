/*
 * Answers feature queries in two stages: it first collects object IDs, then loads attributes and
 * geometries for those IDs. In the bounding-box path, vector themes have their IDs split into
 * uncached IDs, which are loaded in full, and cached IDs, which only get dummy features. Raster
 * themes, chosen by a RasterConstraint for the feature type, get object IDs together with tile
 * IDs. queryObjectsById then loads attributes and vector geometries through the vector logic and
 * merges in raster geometries by object ID.
 */
package gis.spatialadapter.management;

import com.vividsolutions.jts.geom.Envelope;

import gis.gistermserver.Cancellable;
import gis.gistermserver.ICancellableTray;
import gis.gistermserver.abstraction.Feature;
import gis.gistermserver.abstraction.FeatureType;
import gis.gistermserver.abstraction.IFeature;
import gis.gistermserver.abstraction.SpatialAttribute;
import gis.gistermserver.management.GeometricCondition;
import gis.gistermserver.management.GeometryConstraintElem;
import gis.gistermserver.management.GeometryConstraints;
import gis.gistermserver.management.RasterConstraint;
import gis.spatialadapter.FeatureFactory;
import gis.spatialadapter.SpatialConnection;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.gallanix.commons.core.util.Ensure;

public class ThreePassObjectQueryLogic implements IObjectQueryLogic{
	
	private final VectorQueryLogic vectorQueryLogic;
	/**
	 * Null when built with the one-argument constructor; it is only dereferenced when
	 * geometryConstraints returns a RasterConstraint for the queried feature type.
	 */
	private final IRasterQueryLogic rasterQueryLogic;
	
	public ThreePassObjectQueryLogic(VectorQueryLogic vectorQueryLogic, IRasterQueryLogic rasterQueryLogic){
		// Only the vector logic is required, because attribute loading and theme bounding boxes
		// always go through it.
		Ensure.ensureArgumentNotNull(vectorQueryLogic);
		this.vectorQueryLogic = vectorQueryLogic;
		this.rasterQueryLogic = rasterQueryLogic;
	}
	
	public ThreePassObjectQueryLogic(VectorQueryLogic vectorQueryLogic){
		this(vectorQueryLogic, null);
	}

	public Envelope queryThemeBoundingBox(SpatialConnection spatialConnection,
										  ICancellableTray queryCanceler,
										  FeatureType featureType)
							throws QueryException
	{
		// Answered by the vector logic alone, whether or not the theme carries raster geometries.
		return vectorQueryLogic.queryThemeBoundingBox(spatialConnection,
													  queryCanceler, 
													  featureType);
	}
	
	public Map<Object, IFeature> queryByBoundingBox(SpatialConnection connection,
										 ICancellableTray queryCancler, 
										 Cancellable canceler,
                                         FeatureType featureType,
                                         FeatureFactory featureFactory,
                                         IObjectIDFilter objIDFilter,
                                         GeometryConstraints geometryConstraints,
                                         GeometricCondition geomCond)
				   throws QueryException
	{
        List<Object> objectIds = null;
        List<Object> filteredOutObjIds = null;
        List<List<Number>> tileIds = null;
        // Only the containing bounding box of the condition is used to select candidate IDs, so
        // the ID set can be larger than the exact geometric condition would give.
        Envelope bBox = geomCond.getContainingBoundingBox();
        
        // Vektorfeature:
        RasterConstraint rasterConstraint = geometryConstraints.getRasterConstraint(featureType);     
        if (rasterConstraint == null) {
            objectIds = vectorQueryLogic.queryObjIDsInBBox(connection, queryCancler, featureType, 
             											   geomCond.getGeometryID(featureType), bBox,
             											   featureFactory.getObjectIDFactory());
            
            // hier werden alle Geom-ObjektIDs durch den objIdFilter gejagt,
            //um bereits in der Geom-Cache enthaltene IDs zu sperren
            if(objectIds != null){
                // Example: IDs [1, 2, 3] with 2 already in the cache give accepted [1, 3], which
                // are loaded in full, and rejected [2], which becomes a dummy feature in
                // queryObjectsById.
                ObjectIdFilterResult filterResult = objIDFilter.filter(objectIds);
                objectIds=filterResult.getAcceptedIds();
                filteredOutObjIds=filterResult.getRejectedIds();
            }
        
        // Rasterfeature:
        } else {
            // The raster path applies no cache filter, and filteredOutObjIds stays null. The tile
            // IDs are kept so that the raster geometry query can be limited to them.
            ObjectAndTileIds objIDsTileIDs = rasterQueryLogic.queryTileIDsInBBox(connection,
            													 				 featureType, geomCond.getGeometryID(featureType), 
            													 				 rasterConstraint.getRasterPlaneID(), bBox, 
            													 				 featureFactory.getObjectIDFactory(), queryCancler);
        
            objectIds = objIDsTileIDs.getObjectIds();
            tileIds = objIDsTileIDs.getTileIds();
        }
        
        // If the vector ID query returned null, objectIds stays null here, and only an empty
        // result map comes back.
        return queryObjectsById(connection, featureFactory, queryCancler, 
                                geomCond, featureType, geometryConstraints, 
                                objectIds,
                                filteredOutObjIds,
                                tileIds);
	}


    /**
     * Queries the features with the given object IDs.
     */
    public Map<Object, IFeature> queryByObjectId(SpatialConnection connection,
                                      ICancellableTray queryCanceler,
                                      Cancellable cancelListener,
                                      FeatureType featureType,
                                      FeatureFactory featureFactory,
                                      List<? extends Object> objectIds,
                                      GeometryConstraints geometryConstraints,
                                      GeometricCondition geomCond)
                throws QueryException
    {
        // Passes no rejected IDs and no tile IDs, so every given ID is loaded, and the raster
        // logic receives null tile IDs.
        return queryObjectsById(connection, featureFactory, queryCanceler,
                                geomCond, featureType, geometryConstraints, 
                                objectIds, null, null);
    }


	/**
     * Queries by the given object IDs. Checks if attributes and 
     * vector geometries, as well as attributes and raster
     * geometries, have been requested.
     */
    private Map<Object, IFeature> queryObjectsById(SpatialConnection conn,
                                             FeatureFactory featureFactory,
                                             ICancellableTray queryCancler,
                                             GeometricCondition geomCond,
                                             FeatureType featureType,
                                             GeometryConstraints geometryConstraints,
                                             List<? extends Object> objectIds,
                                             List<Object> filteredOutObjIds,
                                             List<List<Number>> tileIds)
                throws QueryException
    {
    	// Dummy features go in first, so any real feature with the same object ID put later by
    	// putAll replaces its dummy.
    	HashMap<Object, IFeature> features = new HashMap<Object, IFeature>();
    	//erstmal die schon als geom-cached markierten Objekte rein tun
        //eigentlich m&uuml;ssen diese nicht rausgelesen werden!
    	if(filteredOutObjIds != null){
    		features.putAll(AbstractVectorQueryLogic.createDummyFeatures(filteredOutObjIds, featureType));
    	}

        //und dann alle Objekte die nicht schon als geom-cached markiert wurden
    	if (objectIds == null || objectIds.size() == 0) {
			// Null or empty input, for example when every bounding-box ID was already cached,
			// returns only the dummy features and makes no attribute or geometry query.
			return features;
    		
        } else {
        
    	    // Stays null when a raster constraint exists, so the vector query is then given no
    	    // vector geometry IDs to load.
    	    int[] geometryIds = null;
    		
    	    //prüfen ob der constraint nicht einen rastergeom enthält
    		RasterConstraint rasterConstraint = geometryConstraints.getRasterConstraint(featureType);
    		if (rasterConstraint == null){
    			//keine rasterConstraint -> also vectorgeoms rausholen
	    		geometryIds = getGeometryIds(geometryConstraints.getConstraints(featureType)); 
    		}
    		
    		// Attributes for every ID are loaded here in both the vector and raster cases, and
    		// this map is the base that raster results merge into.
    		Map<Object,IFeature> featureComponents = vectorQueryLogic.queryAttrsAndVectorGeomsToObjIDs(conn,
    				  																				   queryCancler,
    				  																				   featureType,
    				  																				   featureFactory, 
																									   geometryIds, 
																									   objectIds);
    		
    		if(rasterConstraint != null){
    			//rasterConstraint ist vorhanden -> rastergeoms holen
                Map<Object,IFeature> rasterFeatureComponents = rasterQueryLogic.queryRasterGeomsToTileIDs(
                							conn, 
                            				featureType, 
                            				geomCond.getGeometryID(featureType),
                            				rasterConstraint.getRasterPlaneID(),  
                                            objectIds, 
                                            tileIds, 
                                            featureFactory,
                                            queryCancler);
                
                //restliche Features mit den Vektor-Features verschmelzen
                Iterator<Map.Entry<Object, IFeature>> rFeatures = rasterFeatureComponents.entrySet().iterator();
                while(rFeatures.hasNext()){
                	Map.Entry<Object, IFeature> featureEntry = rFeatures.next();
                	Feature feature = (Feature) featureEntry.getValue();
                	Object objID = featureEntry.getKey();
                
                	// Merging casts both sides to Feature, so both query logics must return
                	// Feature instances or a ClassCastException follows.
                	Feature f2 = (Feature) 	featureComponents.get(objID);
                	if (f2 != null) {
                		//wenn f!=null dann ist oben bereits jeweils ein Vektor-Feature zurückgekommen
                		Iterator<SpatialAttribute> fGeomsEnum = feature.getAllGeometries().iterator();
                		while(fGeomsEnum.hasNext()){		
                			SpatialAttribute rasterGeom = fGeomsEnum.next();
                			// Raster geometries are appended to the existing vector feature, so a
                			// feature with both kinds keeps its attributes and gains every raster
                			// geometry.
                			f2.addGeometryAttribute(rasterGeom);
                		}
                	}else{
                		//wenn f == null dann gabs oben kein Vektor-Feature im Theme mit dieser ObjektId
                		//-> das komplette Rasterfeature übernehmen
                		featureComponents.put(objID, feature);
                		}
                	}
                }
    		// Real features overwrite dummies that have the same object ID.
    		features.putAll(featureComponents);
            return features;
        }
    }

    
	/**
	 * Builds a array of ints with current geometry ids from 
	 * a given List.
	 */
	private int[] getGeometryIds(List<GeometryConstraintElem> geomConstrList){
		// Keeps the list order, so index j holds the geometry ID of the j-th constraint element;
		// an empty list gives an empty, non-null array.
		int[] currentGeomIDs = new int[geomConstrList.size()];
		Iterator<GeometryConstraintElem> geomConstrIt = geomConstrList.iterator();
		int j = 0;
		while(geomConstrIt.hasNext()){
			GeometryConstraintElem gce = geomConstrIt.next();
			currentGeomIDs[j] = gce.getGeometryID();
			j++;
		}
		return currentGeomIDs;
	}

	
}
