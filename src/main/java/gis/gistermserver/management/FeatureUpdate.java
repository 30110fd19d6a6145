package gis.gistermserver.management;

import gis.gistermserver.abstraction.Feature;
import gis.gistermserver.abstraction.SpatialAttribute;

import java.io.Serializable;
import java.util.Vector;

/**
 * Describes an update of a Feature.
 * <br><br>
 * Discriminates in the updateOperation which method call is appropriate
 * (<code>Object t = getT() throws IllegalStateException</code>).
 */
public class FeatureUpdate implements Serializable {
    
	/**
	 * Operation codes. The code stored in updateOperation decides which getter may be called
	 * without an IllegalStateException.
	 */
	public static final int CREATE_FEATURE = 1;
	public static final int DELETE_FEATURE = 2;
	public static final int REPLACE_FEATURE = 3;
	public static final int MODIFY_GEOMETRY = 4;
	public static final int MODIFY_ATTRIBUTES = 5;
	
	private final int updateOperation;
	/**
	 * obj1ID holds the feature ID and is null for CREATE_FEATURE. obj2 holds the payload and is
	 * null for DELETE_FEATURE. Both need to be serializable for this object to serialize.
	 */
	private final Object obj1ID;
	private final Object obj2;
	
	
	/**
	 * Constructs a new <code>FeatureUpdate</code> instance.
	 *
	 * @param updateOperation the update operation (e.g. <code>FeatureUpdate.CREATE_FEATURE</code>)
	 * @param obj1ID an <code>Object</code>
	 * @param obj2 an <code>Object</code>
	 */
	private FeatureUpdate(int updateOperation, Object obj1ID, Object obj2) {
		this.updateOperation = updateOperation;
		this.obj1ID = obj1ID;
		this.obj2 = obj2;
	}

	/**  
	 * Constructs a new <code>FeatureUpdate</code> instance for creating Features.
	 *
	 * @param newFeature the new <code>Feature</code>
	 */
	public FeatureUpdate(Feature newFeature) {
		this(CREATE_FEATURE, null, newFeature);
	}
	
	/**  
	 * Constructs a new <code>FeatureUpdate</code> instance for deleting Features.
	 *
	 * @param featureIDToDelete an <code>Object</code> (the Feature ID)
	 */
	public FeatureUpdate(Object featureIDToDelete) {
		this(DELETE_FEATURE, featureIDToDelete,  null);
	}
	
	/**  
	 * Constructs a new <code>FeatureUpdate</code> instance for replacing Features.
	 *
	 * @param oldFeatureID an <code>Object</code> (the ID of the old Feature)
	 * @param newFeature the new <code>Feature</code>
	 */
	public FeatureUpdate(Object oldFeatureID, Feature newFeature) {
			this(REPLACE_FEATURE, oldFeatureID,  newFeature);
	}
	
	/**  
	 * Constructs a new <code>FeatureUpdate</code> instance for replacing the geometry of 
	 * Features.
	 *
	 * @param featureID an <code>Object</code> (the ID of the parent Feature)
	 * @param newGeometry the new <code>SpatialAttribute</code> with the new geometry
	 */
	public FeatureUpdate(Object featureID, SpatialAttribute newGeometry) {
		this(MODIFY_GEOMETRY, featureID,  newGeometry);
	}
	/**  
	 * Constructs a new <code>FeatureUpdate</code> instance for modifying the attributes of 
	 * Features.
	 *
	 * @param featureID an <code>Object</code> (the ID of the parent Feature)
	 * @param newAttributes a new <code>Vector</code> with the new attributes 
	 */
	public FeatureUpdate(Object featureID, Vector newAttributes ) {
		this(MODIFY_ATTRIBUTES, featureID,  newAttributes);
	}

	/**
	 * An integer number representing one of the following operations:
	 * <ul>
	 *   <li>FeatureUpdate.CREATE_FEATURE</li>
	 *   <li>FeatureUpdate.DELETE_FEATURE</li>
	 *   <li>FeatureUpdate.REPLACE_FEATURE</li>
	 *   <li>FeatureUpdate.MODIFY_GEOMETRY</li>
	 *   <li>FeatureUpdate.MODIFY_ATTRIBUTES</li>
	 *   </ul>
	 * @return an integer value
	 */
	public int getUpdateOperation() {
		return updateOperation;
	}
	
	/**
	 * The ID of a Feature (depending on the type of operation)
	 * @return an <code>Object</code> value
	 */
	public Object getFeatureID() {
		return obj1ID;
	}
	
	/**
	 * The Feature (depending on the type of operation)
	 * @return an <code>Feature</code> value
	 */
	public Feature getFeature() throws IllegalStateException {
		// Only CREATE_FEATURE and REPLACE_FEATURE carry a Feature in obj2.
		if (updateOperation != CREATE_FEATURE && updateOperation != REPLACE_FEATURE)
			throw new IllegalStateException("Illegal method call for this update operation.");
		
		return (Feature) obj2;
	}
	
	/**
	 * The new geometry SpatialAttribute.
	 * @return a <code>SpatialAttribute</code> value
	 */
	public SpatialAttribute getGeometry() throws IllegalStateException {
		if (updateOperation != MODIFY_GEOMETRY)
			throw new IllegalStateException("Illegal method call for this update operation.");
		
		return (SpatialAttribute) obj2;
	}
	
		/**
	 * The new attributes.
	 * @return a <code>Vector</code> value
	 */
	public Vector getAttributes() throws IllegalStateException {
		if (updateOperation != MODIFY_ATTRIBUTES)
			throw new IllegalStateException("Illegal method call for this update operation.");
		
		return (Vector) obj2;
	}
	
}
