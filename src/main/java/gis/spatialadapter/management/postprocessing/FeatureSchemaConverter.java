/*
 * Turns a preliminary schema into a UISFeatureSchema in four ordered passes. First the tree of
 * preliminary types is converted, splitting types with several geometries. Then each type with
 * geometry metadata gets a Geometry_ID feature-wide attribute and has its geometry's display name
 * appended to its display name. Last, types with no geometry in their subtree are removed.
 * convertFeatureType recurses through the tree and links each new type to its parent in both
 * directions. Only base types are passed to addFeatureType.
 */
package gis.spatialadapter.management.postprocessing;

import gis.gistermserver.abstraction.Attribute;
import gis.gistermserver.abstraction.FeatureType;
import gis.gistermserver.abstraction.FeatureTypeId;
import gis.gistermserver.abstraction.GisSystemInterface;
import gis.gistermserver.abstraction.IAttributeMetaData;
import gis.spatialadapter.adapters.jdbcrips.UISFeatureSchema;
import gis.spatialadapter.adapters.jdbcrips.featureschema.PreliminaryFeatureSchema;
import gis.spatialadapter.adapters.jdbcrips.featureschema.PreliminaryFeatureType;
import gis.spatialadapter.adapters.jdbcrips.geometry.IGeometryAttributeMetaData;

import net.gallanix.commons.core.util.Ensure;

public class FeatureSchemaConverter {

	public static UISFeatureSchema convertToFeatureSchema(GisSystemInterface gisSystem, PreliminaryFeatureSchema preliminaryFeatureSchema) {
		UISFeatureSchema featureSchema = splitMultiGeometryFeatureTypes(gisSystem, preliminaryFeatureSchema);

		// The adder and the namer act only on types with geometry metadata, so they run after
		// splitting has given each such type exactly one geometry. Cleanup comes last.
		FeatureSchemaGeometryIdAttributeAdder.addGeometryIdAttributes(featureSchema);
		FeatureSchemaDisplayNamer.applyDisplayNames(featureSchema);
		FeatureSchemaCleanup.removeEmptyFeatureTypes(featureSchema);

		return featureSchema;
	}

	// =================================================================================================

	public static UISFeatureSchema splitMultiGeometryFeatureTypes(GisSystemInterface gisSystem, PreliminaryFeatureSchema preliminaryFeatureSchema) {
		UISFeatureSchema featureSchema = new UISFeatureSchema(gisSystem, preliminaryFeatureSchema.getName());

		PreliminaryFeatureType[] baseTypes = preliminaryFeatureSchema.getBaseFeatureTypes();
		for (PreliminaryFeatureType baseType : baseTypes) {
			FeatureType featureType = convertFeatureType(featureSchema, baseType, null);
			featureSchema.addFeatureType(featureType);
		}

		return featureSchema;
	}

	/**
	 * The branch is chosen by geometry count. Zero keeps the type's own ID and recurses into its
	 * children. One derives the type ID from the geometry's ID. More than one yields an abstract
	 * group with one subtype per geometry.
	 */
	private static FeatureType convertFeatureType(UISFeatureSchema featureSchema, PreliminaryFeatureType type, FeatureType currentParent) {
		// feature type with no geometry
		if (type.getGeometryTypeCount() == 0) {
			FeatureType featureType = new FeatureType(
					featureSchema,
					type.getFeatureTypeId(),
					type.getID(),
					type.getName(),
					type.getDescription(),
					type.isAbstract());
			featureType.setIsOacTheme(type.isOacTheme());
			featureType.setOrderingElement(type.getOrderingElement());
			featureType.setSourceMetaData(type.getThemeIndex());
			featureType.setLabelAttribute(type.getLabelAttribute());
			featureType.setLabelDescription(type.getLabelDescription());

			IAttributeMetaData[] attributes = type.getAttributes();
			for (IAttributeMetaData attribute : attributes) {
				featureType.addAttribute(attribute);
			}

			Attribute[] featureWideAttributes = type.getFeatureWideAttributes();
			for (Attribute featureWideAttribute : featureWideAttributes) {
				featureType.addFeatureWideAttribute(featureWideAttribute);
			}

			// Base types get a null parent and are linked only by being added to the schema in
			// splitMultiGeometryFeatureTypes.
			if (currentParent != null) {
				currentParent.addSubType(featureType);
				featureType.addSuperType(currentParent);
			}

			PreliminaryFeatureType[] children = type.getChildren();
			for (PreliminaryFeatureType child : children) {
				convertFeatureType(featureSchema, child, featureType);
			}
			return featureType;
		}

		// feature type with exact one geometry
		if (type.getGeometryTypeCount() == 1) {
			IGeometryAttributeMetaData geometryMetaData = type.getGeometryAttributeMetaData()[0];
			// The ID is derived from the geometry's ID with the same call splitFeatureType uses.
			// For example, a single geometry with ID 3 gives the base ID derived with 3.
			FeatureTypeId id = type.getFeatureTypeId().derive(geometryMetaData.getID());

			FeatureType featureType = new FeatureType(
					featureSchema,
					id,
					type.getID(),
					type.getName(),
					type.getDescription(),
					type.isAbstract());
			featureType.setIsOacTheme(type.isOacTheme());
			featureType.setGeometryAttributeMetaData(geometryMetaData);
			featureType.setOrderingElement(type.getOrderingElement());
			featureType.setSourceMetaData(type.getThemeIndex());
			featureType.setLabelAttribute(type.getLabelAttribute());
			featureType.setLabelDescription(type.getLabelDescription());

			IAttributeMetaData[] attributes = type.getAttributes();
			for (IAttributeMetaData attribute : attributes) {
				featureType.addAttribute(attribute);
			}

			Attribute[] featureWideAttributes = type.getFeatureWideAttributes();
			for (Attribute featureWideAttribute : featureWideAttributes) {
				featureType.addFeatureWideAttribute(featureWideAttribute);
			}

			if (currentParent != null) {
				currentParent.addSubType(featureType);
				featureType.addSuperType(currentParent);
			}

			Ensure.ensureArgumentTrue("No Prelimary FeatureType found.", type.getChildren().length == 0); //$NON-NLS-1$
			return featureType;
		}

		// feature types with more than one geometry will be split into several feature types. The feature types will be children of one feature type without geometry
		FeatureType featureType = new FeatureType(
				featureSchema,
				FeatureTypeId.createNewId(),
				type.getDisplayName(),
				type.getDescription(),
				true);
		featureType.setOrderingElement(type.getOrderingElement());
		splitFeatureType(featureSchema, type, featureType);

		if (currentParent != null) {
			currentParent.addSubType(featureType);
			featureType.addSuperType(currentParent);
		}

		Ensure.ensureArgumentTrue("No Prelimary FeatureType found.", type.getChildren().length == 0); //$NON-NLS-1$
		return featureType;

	}

	/**
	 * Builds one non-abstract subtype per geometry, each numbered by FeatureType.getNextID and
	 * given the same attribute entries and settings as the preliminary type. For example, two
	 * geometries with IDs 1 and 2 give a group with two subtypes whose IDs are the base ID derived
	 * with 1 and with 2.
	 */
	private static void splitFeatureType(UISFeatureSchema featureSchema, PreliminaryFeatureType type, FeatureType newGroup) {
		FeatureTypeId baseTypeId = type.getFeatureTypeId();
		IGeometryAttributeMetaData[] geometries = type.getGeometryAttributeMetaData();

		for (IGeometryAttributeMetaData geometry : geometries) {
			FeatureTypeId newSubTypeId = baseTypeId.derive(geometry.getID());
			String subTypeName = geometry.getName();
			// A null geometry name becomes an empty name.
			if (subTypeName == null) {
				subTypeName = ""; //$NON-NLS-1$
			}
			FeatureType newSubType = new FeatureType(
					featureSchema,
					newSubTypeId,
					FeatureType.getNextID(),
					subTypeName,
					geometry.getDescription(),
					false);
			// All siblings share this display name. The display namer later appends each
			// geometry's display name, where one is set, to tell them apart.
			newSubType.setDisplayName(type.getDisplayName());

			IAttributeMetaData[] attributes = type.getAttributes();
			for (IAttributeMetaData attribute : attributes) {
				newSubType.addAttribute(attribute);
			}

			Attribute[] featureWideAttributes = type.getFeatureWideAttributes();
			for (Attribute featureWideAttribute : featureWideAttributes) {
				newSubType.addFeatureWideAttribute(featureWideAttribute);
			}

			newSubType.setIsOacTheme(type.isOacTheme());
			newSubType.setSourceMetaData(type.getThemeIndex());
			newSubType.setOrderingElement(type.getOrderingElement());
			newSubType.setLabelAttribute(type.getLabelAttribute());
			newSubType.setLabelDescription(type.getLabelDescription());
			newSubType.setGeometryAttributeMetaData(geometry);

			newSubType.addSuperType(newGroup);
			newGroup.addSubType(newSubType);
		}

	}

}
