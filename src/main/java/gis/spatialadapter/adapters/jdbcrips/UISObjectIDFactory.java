/*
 * Builds UISThemeObjID values from a numeric id and a feature type. It reads the type's UIS-OAC
 * and view id attributes and the id of its most accurate geometry, and remembers the last type's
 * values to skip those reads on repeats.
 */
package gis.spatialadapter.adapters.jdbcrips;

import gis.gistermserver.abstraction.Attribute;
import gis.gistermserver.abstraction.FeatureType;
import gis.gistermserver.abstraction.IFeatureId;
import gis.spatialadapter.ObjectIDFactory;

import net.gallanix.commons.core.util.Ensure;

public final class UISObjectIDFactory implements ObjectIDFactory
{
	/**
	 * One-entry cache keyed by feature type id; starting at Integer.MIN_VALUE makes the first call
	 * read the attributes.
	 */
	private int lastFTypeID = Integer.MIN_VALUE;
	private long lastUISOAC = 0;
	private int lastViewID = 0;

	@Override
	public IFeatureId createObjectID(final Object anID, final FeatureType aFType)
	{
		Ensure.ensureArgumentNotNull(anID);
		Ensure.ensureArgumentNotNull(aFType);

		// anID must be a Number; its longValue is used, so a fractional value is truncated.
		return createObjectID(((Number) anID).longValue(), aFType);
	}

	/**
	 * Creates an objectID
	 * 
	 * @param anID
	 *            the id
	 * @param aFType
	 *            the type
	 * @return the object id
	 */
	private IFeatureId createObjectID(final long anID, final FeatureType aFType)
	{
		// The geometry id is read on every call; only the OAC and view id are cached.
		final int geometryType = aFType.getMostAccurateGeometry().getID();
		long uisOAC;
		int viewID;

		final int fTypeID = aFType.getID();
		if (fTypeID == lastFTypeID)
		{
			uisOAC = lastUISOAC;
			viewID = lastViewID;
		}
		else
		{
			final Attribute oacAt = aFType.getFeatureWideAttributeIgnoringVisibility(UISNames.OAC_ATTRIBUTE_NAME);
			// These casts need a Long and an Integer exactly, unlike UISFeatureSchema, which
			// accepts any Number.
			uisOAC = ((Long) oacAt.getValueIgnoringVisibility()).longValue();
			final Attribute viewIDAt = aFType
					.getFeatureWideAttributeIgnoringVisibility(UISNames.VIEWID_ATTRIBUTE_NAME);
			viewID = ((Integer) viewIDAt.getValueIgnoringVisibility()).intValue();

			lastFTypeID = fTypeID;
			lastUISOAC = uisOAC;
			lastViewID = viewID;
		}
		return new UISThemeObjID(uisOAC, geometryType, viewID, anID);
	}
}
