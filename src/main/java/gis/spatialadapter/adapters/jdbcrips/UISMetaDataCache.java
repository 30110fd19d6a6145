/*
 * Holds the attribute metadata array, the geometry attribute metadata and three int arrays passed
 * to the constructor, and hands each back through a matching getter. Nothing is computed, checked
 * or changed after construction.
 */
package gis.spatialadapter.adapters.jdbcrips;

import gis.gistermserver.abstraction.IAttributeMetaData;
import gis.spatialadapter.adapters.MetaDataCache;
import gis.spatialadapter.adapters.jdbcrips.geometry.IGeometryAttributeMetaData;

public class UISMetaDataCache extends MetaDataCache
{
	private final IAttributeMetaData[] attributeMetaDatas;
	private final IGeometryAttributeMetaData geometryType;
	private final int[] specialColumns0;
	private final int[] specialColumns1;
	private final int[] fieldTypesArray;

	/**
	 * Creates a UIS meta data cache.
	 * 
	 * @param attributeTypes
	 *            the Attribute types
	 * @param geometryType
	 *            the geometry type
	 * @param specialColumns0
	 *            the indices
	 * @param specialColumns1
	 *            the indices
	 * @param fieldTypesArray
	 *            the field types
	 */
	public UISMetaDataCache(
			final IAttributeMetaData[] attributeTypes,
			final IGeometryAttributeMetaData geometryType,
			final int[] specialColumns0,
			final int[] specialColumns1,
			final int[] fieldTypesArray)
	{

		// The arrays are stored as passed and not copied, so a later change to an element by the
		// caller shows up in what the getters return.
		this.attributeMetaDatas = attributeTypes;
		this.geometryType = geometryType;
		this.specialColumns0 = specialColumns0;
		this.specialColumns1 = specialColumns1;
		this.fieldTypesArray = fieldTypesArray;
	}

	/**
	 * Returns the array given as attributeTypes; the field and getter use different names for it.
	 */
	public IAttributeMetaData[] getAttributeTypes()
	{
		return attributeMetaDatas;
	}

	public IGeometryAttributeMetaData getGeometryType()
	{
		return geometryType;
	}

	public int[] getSpecialColumns0()
	{
		return specialColumns0;
	}

	public int[] getSpecialColumns1()
	{
		return specialColumns1;
	}

	public int[] getFieldTypesArray()
	{
		return fieldTypesArray;
	}
}
