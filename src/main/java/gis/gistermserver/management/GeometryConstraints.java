/*
 * Collects geometry constraint elements per feature type ID, keeping a list for each type in the
 * order elements were added. Elements are added under an int ID and later fetched by FeatureType,
 * whose getID() must match that int.
 */
package gis.gistermserver.management;

import gis.gistermserver.abstraction.FeatureType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GeometryConstraints implements Serializable {

	private final Map<Number, List<GeometryConstraintElem>> geomConstraints;


	/**
	 * Creates a new <code>GeometryConstraints</code> instance.
	 *
	 */
	public GeometryConstraints() {
		geomConstraints = new HashMap<Number, List<GeometryConstraintElem>>();
	}

	/**
	 * The list for a type is created on its first constraint; duplicates are not filtered, so
	 * adding the same element twice stores it twice.
	 */
	public void addConstraint(int fTypeID, GeometryConstraintElem constr) {

		List<GeometryConstraintElem> cons = geomConstraints.get(new Integer(fTypeID));

		if (cons == null) {
			cons = new ArrayList<GeometryConstraintElem>();
			geomConstraints.put(new Integer(fTypeID), cons );
		}

		cons.add(constr);
	}

	/**
	 * Returns the stored list itself, or null when nothing was added for this type's ID.
	 */
	public List<GeometryConstraintElem> getConstraints(FeatureType featureType) {
		return geomConstraints.get(
				new Integer( featureType.getID() ));
	}

	/**
	 * Returns the first non-null raster constraint in insertion order, or null when every element
	 * lacks one.
	 */
	public RasterConstraint getRasterConstraint(FeatureType featureType) {

		Iterator<GeometryConstraintElem> geomConstrIt = getConstraints(
																	   featureType ).iterator();

		int j = 0;

		while (geomConstrIt.hasNext()) {
			GeometryConstraintElem constraintElement = geomConstrIt.next();
			RasterConstraint rasterConstraint = constraintElement.getRasterConstraint();
			if( rasterConstraint != null ) {
				return rasterConstraint;
			}
			
			j++;
		} // end of while (geomConstrIt.hasNext())

		return null;
	}


} //GeometryConstraints
