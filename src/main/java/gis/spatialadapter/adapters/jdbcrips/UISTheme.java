/*
 * Pairs a UIS-OAC with a view id for use as a map key, so the same OAC with different views gives
 * distinct keys.
 */
package gis.spatialadapter.adapters.jdbcrips;

public class UISTheme extends UISOAC
{
	private final int viewId;

	public UISTheme(long auisOAC, int aViewID)
	{
		super(auisOAC);
		viewId = aViewID;
	}

	public UISTheme(int aFFC, int anOAC, int aViewID)
	{
		super(aFFC, anOAC);
		viewId = aViewID;
	}

	public int getViewID()
	{
		return viewId;
	}

	@Override
	public int hashCode()
	{
		// Small values hash to themselves, so OAC 5 with view 3 hashes to 5 ^ 3 = 6.
		return (new Long(getUISOAC())).hashCode() ^ (new Integer(viewId)).hashCode();
	}

	@Override
	public boolean equals(Object anObj)
	{
		if (!(anObj instanceof UISTheme))
			return false;
		UISTheme uisTheme = (UISTheme) anObj;
		return ((getUISOAC() == uisTheme.getUISOAC()) && (viewId == uisTheme.getViewID()));
	}
}
