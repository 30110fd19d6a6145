/*
 * Wraps one combined UIS-OAC long in which the FFC sits above an eight-digit OAC, so the value
 * splits back into both parts; equality and hash use only that long.
 */
package gis.spatialadapter.adapters.jdbcrips;

import de.gallanix.lib.tools.number.INumericValue;

import java.io.Serializable;

public class UISOAC implements Serializable, INumericValue
{
	private static final long FFC_FACTOR = 100000000;
	private final long uisOac;

	public UISOAC(long aUISOAC)
	{
		uisOac = aUISOAC;
	}

	public UISOAC(int aFFC, int aOAC)
	{
		// FFC_FACTOR is a long, so the product is computed in long: FFC 12 and OAC 345 give
		// 1200000345.
		uisOac = aFFC * FFC_FACTOR + aOAC;
	}

	public UISOAC(String uisoac)
	{
		this(Long.parseLong(uisoac));
	}

	public UISOAC(Long uisoac)
	{
		this(uisoac.longValue());
	}

	public long getUISOAC()
	{
		return uisOac;
	}

	public int getFFC()
	{
		return (int) (uisOac / FFC_FACTOR);
	}

	public int getOac()
	{
		// The remainder keeps the low eight digits: 1200000345 gives OAC 345, while getFFC gives
		// 12.
		return (int) (uisOac % FFC_FACTOR);
	}

	@Override
	public int hashCode()
	{
		return (int) (uisOac ^ (uisOac >>> 32));
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof UISOAC))
		{
			return false;
		}
		return uisOac == ((UISOAC) obj).uisOac;
	}

	@Override
	public String toString()
	{
		return String.valueOf(uisOac);
	}

	public Number getNumericValue()
	{
		return new Long(getUISOAC());
	}
}
