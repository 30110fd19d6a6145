package gis.spatialadapter.adapters.jdbcrips;

import gis.gistermserver.abstraction.Attribute;
import gis.gistermserver.abstraction.FeatureSchema;
import gis.gistermserver.abstraction.FeatureType;
import gis.gistermserver.abstraction.GisSystemInterface;
import gis.spatialadapter.adapters.jdbcrips.geometry.IGeometryAttributeMetaData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A feature schema that additionally indexes its non-abstract feature types by UIS theme and by UIS OAC.
 */

public class UISFeatureSchema extends FeatureSchema
{
	/**
	 * Keyed by combined OAC plus view id. A later non-abstract type with the same pair replaces
	 * the earlier entry.
	 */
	private final Map<UISTheme, FeatureType> featureTypeByUisTheme = new HashMap<UISTheme, FeatureType>();
	/**
	 * Lists feature types per combined OAC in the order they were added. Adding the same type
	 * twice lists it twice.
	 */
	private final Map<Long, List<FeatureType>> featureTypesByUisOac = new HashMap<Long, List<FeatureType>>();

	public UISFeatureSchema(GisSystemInterface gisInterface, String anID)
	{
		super(gisInterface, anID);
	}

	@Override
	public synchronized void addFeatureType(FeatureType afType) throws NullPointerException
	{
		super.addFeatureType(afType);
		// Abstract types stay out of both indexes. A non-abstract type must carry UIS-OAC and
		// UIS-ViewID attributes with Number values, or this throws after super has already added
		// it.
		if (!afType.isAbstract())
		{
			Attribute uisOacAttribute = afType.getFeatureWideAttributeIgnoringVisibility(UISNames.OAC_ATTRIBUTE_NAME);
			long uisOac = ((Number) uisOacAttribute.getValueIgnoringVisibility()).longValue();
			Attribute viewIDAttribute = afType.getFeatureWideAttributeIgnoringVisibility(UISNames.VIEWID_ATTRIBUTE_NAME);
			int viewID = ((Number) viewIDAttribute.getValueIgnoringVisibility()).intValue();
			featureTypeByUisTheme.put(new UISTheme(uisOac, viewID), afType);
			Long uisOacObj = new Long(uisOac);
			List<FeatureType> themesInShort = featureTypesByUisOac.get(uisOacObj);
			if (themesInShort == null)
			{
				themesInShort = new ArrayList<FeatureType>();
				featureTypesByUisOac.put(uisOacObj, themesInShort);
			}
			themesInShort.add(afType);
		}
	}

	public synchronized FeatureType[] getFeatureTypes(long uisOac)
	{
		// Returns null, not an empty array, for an OAC never added. The returned array is a fresh
		// copy of the list.
		List<FeatureType> featureTypes = featureTypesByUisOac.get(new Long(uisOac));
		if (featureTypes == null)
			return null;
		return featureTypes.toArray(new FeatureType[featureTypes.size()]);
	}

	@Override
	public synchronized void removeFeatureType(FeatureType afType)
	{
		super.removeFeatureType(afType);
		if (!afType.isAbstract())
		{
			Attribute uisOacAttribute = afType.getFeatureWideAttributeIgnoringVisibility(UISNames.OAC_ATTRIBUTE_NAME);
			long uisOac = ((Number) uisOacAttribute.getValueIgnoringVisibility()).longValue();
			Attribute viewIDAttribute = afType.getFeatureWideAttributeIgnoringVisibility(UISNames.VIEWID_ATTRIBUTE_NAME);
			int viewID = ((Number) viewIDAttribute.getValueIgnoringVisibility()).intValue();
			featureTypeByUisTheme.remove(new UISTheme(uisOac, viewID));
			// The list stays in the map even when it becomes empty, so later lookups return an
			// empty array rather than null.
			List<FeatureType> themesInShort = featureTypesByUisOac.get(new Long(uisOac));
			if (themesInShort != null)
				themesInShort.remove(afType);
		}
	}

	/**
	 * Get the FeatureType associated to a given UIS oac and geometry id.
	 * 
	 * @param uisoac the UISOAC
	 * @param geomid the geometry id
	 * @return the featuretype with given uis oac or null if there is none.
	 */
	public FeatureType getFeatureType(UISOAC uisoac, int geomid)
	{
		// Returns the first matching type in insertion order. Only types with view id 0 and the
		// given geometry id qualify.
		FeatureType[] fts = getFeatureTypes(uisoac.getUISOAC());
		if (fts == null)
		{
			return null;
		}

		for (FeatureType ft : fts)
		{
			if (isOacFeatureType(ft, geomid))
			{
				return ft;
			}
		}
		return null;

	}

	/**
	 * Checks if the feature type has view id 0 and a geometry with the given id.
	 * 
	 * @param ft the feature type
	 * @param geomid the geometry id
	 * @return <code>true</code> if the view id is 0 and the geometry id matches, else <code>false</code>
	 */
	private boolean isOacFeatureType(FeatureType ft, int geomid)
	{
		Attribute viewid = ft.getFeatureWideAttributeIgnoringVisibility(UISNames.VIEWID_ATTRIBUTE_NAME);
		// Here the view id value may be any Number type.
		int viewidVal = ((Number) viewid.getValueIgnoringVisibility()).intValue();
		if (viewidVal != 0)
		{
			return false;
		}

		IGeometryAttributeMetaData gAtt = ft.getGeometryAttributeMetaData();

		return gAtt.getID() == geomid;
	}
}
