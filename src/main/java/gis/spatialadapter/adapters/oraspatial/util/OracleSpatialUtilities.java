/*
 * Static helpers for the Oracle Spatial adapter. They compare table names without their schema
 * prefix and read geometry owner, table and column names from a feature type's metadata
 * properties. They read the SRID and bounding box from geometry metadata, with fallback values
 * when it is absent. They also pick the OraSpatialFeatureSchema instances out of a schema
 * registry.
 */
package gis.spatialadapter.adapters.oraspatial.util;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.lib.tools.ArrayUtilities;

import gis.gisterm.dialog.navigator.featureschemas.FeatureSchemaRegistry;
import gis.gistermserver.abstraction.FeatureType;
import gis.gistermserver.abstraction.featureschema.IFeatureSchema;
import gis.spatialadapter.adapters.jdbcrips.geometry.IGeometryAttributeMetaData;
import gis.spatialadapter.adapters.oraspatial.OraSpatialFeatureSchema;

import net.gallanix.commons.core.predicate.IPredicate;

import org.apache.commons.collections.Transformer;

public class OracleSpatialUtilities
{
	public static boolean isEqualTableName(String name1, String name2)
	{
		// Ignores case and everything up to the last dot, so "GEO.PARCELS" equals "parcels"; a
		// null name throws NullPointerException.
		return getReducedTableName(name1).equalsIgnoreCase(getReducedTableName(name2));
	}

	public static String getReducedTableName(String name)
	{
		int dotIndex = name.lastIndexOf('.');
		if (dotIndex == -1)
		{
			return name;
		}
		// Only the part after the last dot is kept, e.g. "A.B.C" gives "C".
		return name.substring(dotIndex + 1);
	}

	public static String getGeometrySchemaName(FeatureType featureType)
	{
		// The cast throws ClassCastException if the stored property is not a String; the same
		// holds for the two getters below.
		return (String) featureType.getSourceMetaData().getAppProperty("OWNERNAME");
	}

	public static String getGeometryTableName(FeatureType featureType)
	{
		return (String) featureType.getSourceMetaData().getAppProperty("TABLENAME");
	}

	public static String getGeometryColumnName(FeatureType featureType)
	{
		return (String) featureType.getSourceMetaData().getAppProperty("COLUMNNAME");
	}

	public static int getGeometrySrid(FeatureType featureType)
	{
		final IGeometryAttributeMetaData geometryAttributeMetaData = featureType.getGeometryAttributeMetaData();
		if (geometryAttributeMetaData == null)
		{
			// Returns 0 when the feature type has no geometry metadata, the same value a stored
			// SRID of 0 would give.
			return 0;
		}
		return geometryAttributeMetaData.getSrid();
	}

	public static IWorldBox getWorldBox(FeatureType featureType)
	{
		final IGeometryAttributeMetaData geometryAttributeMetaData = featureType.getGeometryAttributeMetaData();
		if (geometryAttributeMetaData == null)
		{
			// Callers must handle null here, returned when no geometry metadata exists.
			return null;
		}
		return geometryAttributeMetaData.getBoundingBox();
	}

	public static boolean isOracleSpatialAdapterSchema(IFeatureSchema featureSchema)
	{
		if (featureSchema instanceof OraSpatialFeatureSchema)
		{
			return true;
		}
		return false;
	}

	public static OraSpatialFeatureSchema[] getOracleFeatureSchemas(final FeatureSchemaRegistry featureSchemaRegistry)
	{
		// The predicate admits only OraSpatialFeatureSchema instances.
		final IFeatureSchema[] oracleFeatureSchemas = featureSchemaRegistry.getRegisteredSchemata(new IPredicate<IFeatureSchema>() {
			public boolean evaluate(IFeatureSchema value)
			{
				return isOracleSpatialAdapterSchema(value);
			}
		});

		// The transformer returns each element unchanged, so the call only turns the array into an
		// OraSpatialFeatureSchema[], relying on the predicate above for the element types.
		return ArrayUtilities.transform(oracleFeatureSchemas, OraSpatialFeatureSchema.class, new Transformer() {
			public Object transform(Object input)
			{
				return input;
			}
		});
	}
}
