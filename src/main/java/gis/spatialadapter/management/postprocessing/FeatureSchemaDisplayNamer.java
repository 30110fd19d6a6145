/*
 * For each feature type in the schema whose geometry metadata has a non-empty display name,
 * appends a space and that name to the type's display name. Types without geometry metadata are
 * left as they are.
 */
package gis.spatialadapter.management.postprocessing;

import gis.gistermserver.abstraction.FeatureSchema;
import gis.gistermserver.abstraction.FeatureType;
import gis.spatialadapter.adapters.jdbcrips.geometry.IGeometryAttributeMetaData;

import java.util.Enumeration;

import net.gallanix.commons.core.util.StringUtilities;

public class FeatureSchemaDisplayNamer {

	public static void applyDisplayNames(FeatureSchema featureSchema) {
		Enumeration<FeatureType> featureTypes = featureSchema.getAllFeatureTypesById();
		while (featureTypes.hasMoreElements()) {
			FeatureType featureType = featureTypes.nextElement();
			applyDisplayName(featureType);
		}
	}

	private static void applyDisplayName(FeatureType featureType) {
		IGeometryAttributeMetaData geometryType = featureType.getGeometryAttributeMetaData();
		if (geometryType == null) {
			// nothing to do
			return;
		}

		if (StringUtilities.isNullOrEmpty(geometryType.getDisplayName())) {
			// nothing to do
			return;
		}
		// Example: type display name "Roads" and geometry display name "Line" become "Roads Line".
		// Running the pass a second time appends the name again.
		featureType.setDisplayName(featureType.getDisplayName() + " " + geometryType.getDisplayName()); //$NON-NLS-1$
	}
}
