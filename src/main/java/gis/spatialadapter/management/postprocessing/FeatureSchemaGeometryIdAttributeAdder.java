/*
 * Gives each feature type that has geometry metadata a feature-wide Geometry_ID attribute whose
 * value is that geometry's ID. One metadata object is created per call and shared by all the
 * attributes.
 */
package gis.spatialadapter.management.postprocessing;

import gis.gistermserver.abstraction.Attribute;
import gis.gistermserver.abstraction.AttributeMetaData;
import gis.gistermserver.abstraction.AttributeType;
import gis.gistermserver.abstraction.FeatureSchema;
import gis.gistermserver.abstraction.FeatureType;
import gis.spatialadapter.adapters.jdbcrips.geometry.IGeometryAttributeMetaData;

import java.util.Enumeration;

public class FeatureSchemaGeometryIdAttributeAdder {

	public static void addGeometryIdAttributes(FeatureSchema featureSchema) {
		// attribute "Geometry_ID" with the german display name "Geometrienummer"

		AttributeMetaData attributeMetaData = new AttributeMetaData(
				"Geometry_ID", //$NON-NLS-1$
				"Geometrienummer", //$NON-NLS-1$
				AttributeType.SHORT,
				null,
				false,
				false,
				true,
				true);

		// Types without geometry metadata, such as the abstract groups made when splitting, get no
		// attribute.
		Enumeration<FeatureType> allFeatureTypes = featureSchema.getAllFeatureTypesById();
		while (allFeatureTypes.hasMoreElements()) {
			FeatureType featureType = allFeatureTypes.nextElement();
			IGeometryAttributeMetaData geometryType = featureType.getGeometryAttributeMetaData();
			if (geometryType == null)
				// nothing to do
				continue;

			short id = geometryType.getID();
			// The short ID is boxed so the value is a Short, matching AttributeType.SHORT. For
			// example, geometry ID 2 gives an attribute with value 2.
			featureType.addFeatureWideAttribute(new Attribute(attributeMetaData, new Short(id)));
		}
	}
}
