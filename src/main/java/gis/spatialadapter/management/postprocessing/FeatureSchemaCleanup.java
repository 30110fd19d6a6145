/*
 * Removes from a schema every feature type with no geometry attribute anywhere in its subtree. A
 * first walk, which changes nothing, collects the topmost empty types and descends only into
 * non-empty ones. Each collected type is then removed together with its whole subtree, children
 * before parent.
 */
package gis.spatialadapter.management.postprocessing;

import gis.gistermserver.abstraction.FeatureSchema;
import gis.gistermserver.abstraction.FeatureType;

import java.util.ArrayList;
import java.util.List;

public class FeatureSchemaCleanup {

	public static void removeEmptyFeatureTypes(FeatureSchema featureSchema) {
		List<FeatureType> emptyBaseTypes = new ArrayList<>();
		FeatureType[] featureTypes = featureSchema.getAllBaseFeatureTypes();
		// Collecting before removing keeps the schema unchanged while its base-type array and
		// subtype arrays are still being walked.
		collectEmptyFeatureTypes(featureTypes, emptyBaseTypes);
		for (int i = 0; i < emptyBaseTypes.size(); i++) {
			FeatureType featureType = emptyBaseTypes.get(i);
			removeFeatureType(featureSchema, featureType);
		}
	}

	private static void collectEmptyFeatureTypes(FeatureType[] featureTypes, List<FeatureType> emptyTypes) {
		for (int index = 0; index < featureTypes.length; index++) {
			FeatureType featureType = featureTypes[index];
			// An empty type's subtypes are all empty as well. The type is collected without
			// visiting them, and removeFeatureType later removes that subtree.
			if (isEmpty(featureType)) {
				emptyTypes.add(featureType);
				continue;
			}

			// A non-empty type may still contain empty subtypes.
			FeatureType[] subTypes = featureType.getAllSubTypes();
			collectEmptyFeatureTypes(subTypes, emptyTypes);

		}
	}

	private static void removeFeatureType(FeatureSchema featureSchema, FeatureType featureType) {
		FeatureType[] subTypes = featureType.getAllSubTypes();
		for (int i = 0; i < subTypes.length; i++) {
			FeatureType subType = subTypes[i];
			removeFeatureType(featureSchema, subType);
		}
		featureSchema.removeFeatureType(featureType);
		featureType.removeFromHierarchy();
	}

	/**
	 * A feature type is empty if neither it nor any of its subtypes has geometry attributes.
	 * 
	 */
	private static boolean isEmpty(FeatureType featureType) {
		// Example: a type with no geometry whose single subtype has one geometry attribute is not
		// empty. A type whose subtypes all lack geometry is empty.
		if (featureType.getGeometryAttributeMetaDataCount() > 0) {
			return false;
		}

		FeatureType[] subTypes = featureType.getAllSubTypes();
		for (int i = 0; i < subTypes.length; i++) {
			FeatureType subType = subTypes[i];
			if (!isEmpty(subType))
				return false;
		}
		return true;
	}
}
