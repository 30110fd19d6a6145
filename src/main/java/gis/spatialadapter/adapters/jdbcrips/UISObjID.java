package gis.spatialadapter.adapters.jdbcrips;

import de.gallanix.gis.gisterm.map.layer.feature.id.FeatureProxyId;
import de.gallanix.gis.gisterm.map.layer.feature.id.IFeatureProxyId;

import gis.gistermserver.abstraction.IFeatureId;

/**
 * UISObjID is representing the UIS objekt id.
 */
public class UISObjID implements IFeatureId
{
	/**
	 * Digit widths: 3 + 8 = 11 for the combined OAC, and 11 + 14 = 25 for the whole object id.
	 */
	public static final int FFC_LENGTH = 3;
	public static final int OAC_LENGTH = 8;
	public static final int ID_LENGTH = 14;
	public static final int UISOAC_LENGTH = FFC_LENGTH + OAC_LENGTH;
	public static final int UISOBJID_LENGTH = UISOAC_LENGTH + ID_LENGTH;

	/**
	 * Save UIS object catalog.
	 */
	long oac;

	/**
	 * Save UIS object id.
	 */
	long id;

	/**
	 * Create an UIS object id instance with following parameters.
	 * 
	 * @param aUISOAC
	 *            UIS object catalog combined with the FFC.
	 * @param id
	 *            UIS object id.
	 */
	public UISObjID(final UISOAC aUISOAC, final long id)
	{
		this(aUISOAC.getUISOAC(), id);
	}

	/**
	 * Create an UIS object id instance with following parameters.
	 * 
	 * @param aUISOAC
	 *            UIS object catalog combined with the FFC.
	 * @param id
	 *            UIS object id.
	 */
	public UISObjID(final long aUISOAC, final long id)
	{
		oac = aUISOAC;
		this.id = id;
	}

	/**
	 * Create an UIS object id instance with following parameters.
	 * 
	 * @param aFFC
	 *            UIS FFC.
	 * @param anOAC
	 *            UIS object catalog.
	 * @param anID
	 *            UIS object id.
	 */
	public UISObjID(final int aFFC, final int anOAC, final long anID)
	{
		// The long literal keeps the product in long. The layout is the same as UISOAC: FFC *
		// 100000000 + OAC.
		oac = (aFFC * 100000000L) + anOAC;
		id = anID;
	}

	/**
	 * Getter for UIS object catalog's FFC.
	 * 
	 * @return int.
	 */
	public int getFFC()
	{
		return (int) (oac / 100000000);
	}

	/**
	 * Getter for UIS object catalog.
	 * 
	 * @return int.
	 */
	public int getOac()
	{
		return (int) (oac % 100000000);
	}

	/**
	 * Getter for UIS object catalog combined with the FFC.
	 * 
	 * @return long.
	 */
	public long getUISOac()
	{
		return oac;
	}

	/**
	 * Getter for UIS object id.
	 * 
	 * @return long.
	 */
	public long getID()
	{
		return id;
	}

	public UISOAC getUISOAC()
	{
		return new UISOAC(oac);
	}

	/**
	 * Get the UIS FFC as a 3 digit string.
	 * 
	 * @return String zero-padded to 3 digits.
	 */
	public String getFFCAsString()
	{
		final String headStr = Integer.toString(getFFC());
		String ret = "";

		// Left-pads with zeros to FFC_LENGTH. A longer value is returned whole, not truncated.
		for (int len = headStr.length(); len < FFC_LENGTH; len++)
		{
			ret += "0";
		}
		ret += headStr;

		return ret;
	}

	/**
	 * Get the UIS object catalog as an 8 digit string.
	 * 
	 * @return String zero-padded to 8 digits.
	 */
	public String getOacAsString()
	{
		final String headStr = Integer.toString(getOac());
		String ret = "";

		for (int len = headStr.length(); len < OAC_LENGTH; len++)
		{
			ret += "0";
		}
		ret += headStr;

		return ret;
	}

	/**
	 * Get the UIS object catalog combined with the FFC as an 11 digit string.
	 * 
	 * @return String zero-padded to 11 digits.
	 */
	public String getUISOacAsString()
	{
		final String headStr = Long.toString(oac);
		String ret = "";

		// Pads the combined value to 11 digits. For example, 1200003456 becomes 01200003456.
		for (int len = headStr.length(); len < UISOAC_LENGTH; len++)
		{
			ret += "0";
		}
		ret += headStr;

		return ret;
	}

	/**
	 * Get the UIS object id as a 14 digit string.
	 * 
	 * @return String zero-padded to 14 digits.
	 */
	public String getIDAsString()
	{
		final String headStr = Long.toString(id);
		String ret = "";

		for (int len = headStr.length(); len < ID_LENGTH; len++)
		{
			ret += "0";
		}
		ret += headStr;

		return ret;
	}

	/**
	 * Creates a new <code>UISObjID</code> object from the given string.
	 * 
	 * @param anObjID
	 *            the String with the value
	 * @return a new <code>UISObjID</code> object
	 * @exception NumberFormatException
	 *                if the value is not a valid UIS object id.
	 */
	public static UISObjID valueOf(final String anObjID) throws NumberFormatException
	{
		// Exactly 25 characters are required. The first 11 are parsed as the combined OAC and the
		// last 14 as the id. Non-numeric parts raise NumberFormatException from Long.parseLong.
		if (anObjID.length() != UISOBJID_LENGTH)
			throw new NumberFormatException("Invalid length for an UIS object ID.");

		final String oac = anObjID.substring(0, UISOAC_LENGTH);
		final String id = anObjID.substring(UISOAC_LENGTH, UISOBJID_LENGTH);
		return new UISObjID(Long.parseLong(oac), Long.parseLong(id));
	}

	/**
	 * Gets the UIS object id's content as string.
	 * 
	 * @return a string with the UIS object id object id
	 */
	@Override public String toString()
	{
		// Produces the 25-digit form valueOf reads back, as long as both values fit their widths.
		return getUISOacAsString() + getIDAsString();
	}

	/**
	 * Generate the hash code.
	 * 
	 * @return int the hash code.
	 */
	@Override public int hashCode()
	{
		return (new Long(oac)).hashCode() ^ (new Long(id)).hashCode();
	}

	@Override public boolean equals(final Object anObj)
	{
		if (anObj == null || !(anObj instanceof UISObjID))
			return false;
		return oac == ((UISObjID) anObj).oac && id == ((UISObjID) anObj).id;
	}

	/**
	 * The proxy id carries the combined OAC and the id.
	 */
	@Override public IFeatureProxyId getFeatureProxyId()
	{
		return new FeatureProxyId(new Object[] { Long.valueOf(getUISOac()), Long.valueOf(getID()) });
	}
}
