/*
 * Holds the inputs of a spatial query's geometric condition: a table from feature type ID to the
 * ID of the geometry attribute to query, and an optional bounding box; both are set once in the
 * constructor.
 */
package gis.gistermserver.management;

import com.vividsolutions.jts.geom.Envelope;

import gis.gistermserver.abstraction.FeatureType;

import java.util.Hashtable;

public final class GeometricCondition {

	private final Hashtable<Integer, Integer> geometryIdsByFeatureTypeIds;
	private final Envelope containingBBox;

	public GeometricCondition(Hashtable<Integer, Integer> geometryIdsByFeatureTypeIds, Envelope containingBBox) {
		this.geometryIdsByFeatureTypeIds = geometryIdsByFeatureTypeIds;
		this.containingBBox = containingBBox;
	}
	
	public Envelope getContainingBoundingBox() {
		return containingBBox;
	}

	/**
	 * The box may be null, since GisQueryExecutable passes null when it has no source world box.
	 */
	public boolean hasContainingBoundingBox() {
		return containingBBox != null;	
	}
	
	/**
	 * The feature type's ID is boxed to Integer for the lookup, so a type missing from the table
	 * returns the sentinel rather than throwing.
	 */
	public int getGeometryID(FeatureType featureType) {
		Number geomIDObj = geometryIdsByFeatureTypeIds.get(new Integer(featureType.getID()));
		
		// -32768 marks a missing geometry attribute
		return geomIDObj != null
				? geomIDObj.intValue()
				: -32768;
	}
}
