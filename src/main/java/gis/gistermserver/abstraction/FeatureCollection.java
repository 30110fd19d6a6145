/*
 * Caches features by id, each wrapped in a FeatureCollectionEntry that tracks its lifecycle state
 * and pending references. The constructor starts a GCThread that receives this collection.
 * containsFeature records a pending reference on a hit, and a later addFeature for the same id
 * uses it up. addFeature merges geometries into an already cached feature instead of replacing it.
 * Map access goes through synchronized methods, except getFeatureCount, getSize and iterator.
 */
package gis.gistermserver.abstraction;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

public class FeatureCollection
	implements Iterable<FeatureCollectionEntry>
{

	/**
	 * A HashMap keyed by feature id, so it relies on the id's equals and hashCode.
	 */
	private final Map<Object, FeatureCollectionEntry> featureCollectionEntrysById = new HashMap<Object, FeatureCollectionEntry>();

	public FeatureCollection()
	{
		Thread gcThread = new GCThread(this);
		// Priority 2 is one step above Thread.MIN_PRIORITY.
		gcThread.setPriority(2);
		gcThread.start();
	}

	public int getFeatureCount()
	{
		return featureCollectionEntrysById.size();
	}

	public synchronized void addFeature(IFeature feature)
	{

		FeatureCollectionEntry featureCollectionEntry = featureCollectionEntrysById
				.get(feature.getID());
		if (featureCollectionEntry == null)
		{
			// New entries start with a delete delay of 1.
			FeatureCollectionEntry newElem = new FeatureCollectionEntry(feature, (byte) 1);
			featureCollectionEntrysById.put(feature.getID(), newElem);
		}
		else
		{
			IFeature oldFeature = featureCollectionEntry.getFeature();
			if (featureCollectionEntry.isToBeDeleted())
			{
				// A feature queued for deletion returns to the new state when it is added again.
				featureCollectionEntry.reactivate();
			}

			// add geometries missing in the cached feature
			for (int i = 0; i < feature.getSpatialAttributeCount(); i++)
			{
				SpatialAttribute geom = feature.getSpatialAttribute(i);
				SpatialAttribute oldGeom = oldFeature.getSpatialAttributeById(geom.getTypeID());
				if (oldGeom == null)
				{
					oldFeature.addSpatialAttribute(geom);
				}
			}

			// Uses up one pending reference recorded by containsFeature, never going below zero.
			if (featureCollectionEntry.getToBeRefdBy() > 0)
			{
				featureCollectionEntry.DecrementToBeRefdBy();
			}

		}
	}

	public synchronized boolean containsFeature(Object objID)
	{

		if (featureCollectionEntrysById.containsKey(objID))
		{
			FeatureCollectionEntry elm = featureCollectionEntrysById.get(objID);
			// Even a plain existence query counts as a pending reference, which blocks deletion of
			// the entry until addFeature uses it up.
			elm.toBeReferenced();
			return true;
		}
		else
		{
			return false;
		}
	}

	public synchronized boolean containsFeature(Object objID, int[] geoms)
	{

		if (featureCollectionEntrysById.containsKey(objID))
		{
			FeatureCollectionEntry elm = featureCollectionEntrysById.get(objID);
			// The reference is counted even when a requested geometry turns out to be missing. An
			// empty geoms array returns true.
			elm.toBeReferenced();
			IFeature f = elm.getFeature();
			for (int i = 0; i < geoms.length; i++)
			{
				if (f.getSpatialAttributeById((short) geoms[i]) == null)
				{
					return false;
				}
			}
			return true;
		}
		else
		{
			return false;
		}
	}

	public synchronized IFeature getFeature(Object objID)
	{
		FeatureCollectionEntry elm = featureCollectionEntrysById.get(objID);
		return elm != null ? elm.getFeature() : null;
	}

	public synchronized Enumeration<IFeature> getAllFeatures()
	{
		// Copies the features into a Vector so the enumeration does not depend on the map.
		Vector<IFeature> allFeatures = new Vector<IFeature>(getFeatureCount());

		Iterator<FeatureCollectionEntry> iFeatures = featureCollectionEntrysById.values()
				.iterator();

		while (iFeatures.hasNext())
		{
			FeatureCollectionEntry elm = iFeatures.next();
			allFeatures.add(elm.getFeature());
		}
		return allFeatures.elements();
	}

	public synchronized IFeature removeFeature(Object objID)
	{
		IFeature f = getFeature(objID);
		if (f == null)
		{
			return null;
		}

		// Lowers the feature's own reference count before the entry is dropped.
		f.decrementReferenceCount();
		// remove from collection.
		featureCollectionEntrysById.remove(objID);
		return f;
	}

	public synchronized void removeFeatures(Enumeration<Object> objIDs)
	{
		while (objIDs.hasMoreElements())
		{
			Object objID = objIDs.nextElement();
			removeFeature(objID);
		}
	}

	public synchronized void removeAllFeatures()
	{
		// Drops entries without touching any feature reference counts.
		featureCollectionEntrysById.clear();
	}

	@Override
	public Iterator<FeatureCollectionEntry> iterator()
	{
		// Iterates the live map without locking, so adding or removing while iterating can throw
		// ConcurrentModificationException.
		return featureCollectionEntrysById.values().iterator();
	}

	public int getSize()
	{
		return this.featureCollectionEntrysById.size();
	}
}
