package gis.spatialadapter.adapters.jdbcrips;

import de.gallanix.gis.gisterm.map.layer.feature.id.FeatureProxyId;
import de.gallanix.gis.gisterm.map.layer.feature.id.IFeatureProxyId;

import gis.gistermserver.abstraction.IFeatureId;

/**
 * Uis theme object id.
 * 
 * @see gis.spatialadapter.adapters.jdbcrips.UISObjID
 */
public class UISThemeObjID extends UISObjID implements IFeatureId
{
	/**
	 * Digit widths: 11 + 8 = 19 for OAC plus view id, and 19 + 14 = 33 overall.
	 */
	public static final int VIEWID_LENGTH = 8;
	public static final int UISTHEMEID_LENGTH = UISOAC_LENGTH + VIEWID_LENGTH;
	public static final int UISTHEMEOBJID_LENGTH = UISTHEMEID_LENGTH + ID_LENGTH;

	int viewID;
	int geometryID;

	/**
	 * Creates an uis object id instance with the given parameters
	 * 
	 * @param anOAC
	 *            An uis object catalog
	 * @param aGeometryID
	 *            The geometry id
	 * @param aViewID
	 *            The view id
	 * @param anID
	 *            The id
	 */
	public UISThemeObjID(long anOAC, int aGeometryID, int aViewID, long anID)
	{
		super(anOAC, anID);
		viewID = aViewID;
		geometryID = aGeometryID;
	}

	/**
	 * Gets the view id of this object
	 * 
	 * @return the view id
	 */
	public int getViewID()
	{
		return viewID;
	}

	/**
	 * Gets the view id as an 8 digit string
	 * 
	 * @return The 8 digit view id
	 */
	public String getViewIDAsString()
	{
		final String headStr = Long.toString(viewID);
		String ret = "";

		for (int len = headStr.length(); len < VIEWID_LENGTH; len++)
		{
			ret += "0";
		}
		ret += headStr;

		return ret;
	}

	/**
	 * Not zero-padded, unlike the other parts.
	 */
	public String getGeometryIDAsString()
	{
		return Integer.toString(geometryID);
	}

	/**
	 * Gets the uis object id content as string.
	 * 
	 * @return The string with the uis object id
	 */
	@Override
	public String toString()
	{
		// A labeled display form, not the fixed-width digits of UISObjID.toString, so
		// UISObjID.valueOf cannot parse it.
		return "UIS-OAC: " + getUISOacAsString() + " View ID: " + getViewIDAsString() + " Geometry ID: "
				+ getGeometryIDAsString() + " ID: " + getIDAsString();
	}

	/**
	 * Generate the hash code.
	 * 
	 * @return int the hash code.
	 */
	@Override
	public int hashCode()
	{
		// viewID is not hashed. Equal objects still hash alike because equals compares every
		// hashed field.
		return (new Long(oac)).hashCode() ^ (new Long(geometryID)).hashCode() ^ (new Long(id)).hashCode();
	}

	@Override
	public boolean equals(final Object anObj)
	{
		if (anObj == null || !(anObj instanceof UISThemeObjID))
			return false;
		return oac == ((UISThemeObjID) anObj).oac && viewID == ((UISThemeObjID) anObj).viewID
				&& id == ((UISThemeObjID) anObj).id && geometryID == ((UISThemeObjID) anObj).geometryID;
	}

	/**
	 * Gets the geometry id.
	 * 
	 * @return The geometry id.
	 */
	public int getGeometryID()
	{
		return geometryID;
	}

	/**
	 * Sets the geometry id.
	 * 
	 * @param aGeometryId
	 *            The geometry id.
	 */
	public void setGeometryID(final int aGeometryId)
	{
		// geometryID takes part in equals and hashCode. Changing it while the object is a hash key
		// makes that entry unreachable.
		geometryID = aGeometryId;
	}

	@Override
	public IFeatureProxyId getFeatureProxyId()
	{
		// The proxy id carries only the combined OAC and the id. View and geometry ids are not
		// part of it.
		return new FeatureProxyId(new Object[] { Long.valueOf(getUISOac()), Long.valueOf(getID()) });
	}
}
