package gis.spatialadapter.management;

import gis.gistermserver.abstraction.FeatureCollection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Filters object ids of features, which are
 * contained within a list of cached features
 * 
 */

public class CachedObjectIDFilter implements IObjectIDFilter {
	protected FeatureCollection featureCache;

	/**
	 * cachedFeatures may be null; filter then passes the whole list on without splitting it.
	 */
	public CachedObjectIDFilter(FeatureCollection cachedFeatures) {
		featureCache = cachedFeatures;
	}

	/**
	 * Prüft, ob die Objekt-Ids in der Liste schon in der Feature-Cache enthalten sind und
	 * diese ignoriert werden müssen. 
	 * @param objectIds Collection aus Objekt-Ids der Features die geprüft werden sollen.
	 * @return liefert das Ergebnis des ObjectIdFilters zurück
	 */
	public ObjectIdFilterResult filter(List<Object> objectIds) {
		if (featureCache == null)
			return new ObjectIdFilterResult(objectIds);
		List<Object> inCacheList = new ArrayList<Object>();
		List<Object> notInCacheList = new ArrayList<Object>();
		Iterator<Object> idsIt = objectIds.iterator();
		int i = 0;
		while (idsIt.hasNext()) {
			Object id = idsIt.next();
			// accept is true for ids already in the cache; those go to the second constructor
			// argument, uncached ids to the first. Input order is kept within each list.
			if (accept(id)) {
				inCacheList.add(id);
			} else {
				notInCacheList.add(id);
			}
			i++;
		}
		return new ObjectIdFilterResult(notInCacheList, inCacheList);
	}

	/**
	 * &Uuml;berpr&uuml;ft, ob die das angegebene Objekt bereits in der Geometry-Cache
	 * enthalten ist und somit nicht erneut geholt werden muss.
	 * @param objID das zu &uuml;berpr&uuml;fende Objekt
	 * @return true oder false
	 */
	public boolean accept(Object objID) {
		return featureCache.containsFeature(objID);
	}
}
