/*
 * Wraps one cached feature with a lifecycle state and delete countdowns. Each toBeDeleted call
 * marks the entry and counts the delay down. Once the delay is zero and no references are pending,
 * the feature is dropped and the state becomes deleted. activate and reactivate ignore that final
 * state. A separate countdown of ten times the delay is lowered only through decreaseDelayNew. The
 * state-changing methods are synchronized on the entry.
 */
package gis.gistermserver.abstraction;

public final class FeatureCollectionEntry
{
	private IFeature featureServer;
	// 2 = new/reactivated, 1 = activated, -1 = to be deleted, 0 = deleted
	private int featureState;
	/**
	 * The configured delay that activate and reactivate restore.
	 */
	private final byte delayOfDelete;
	private byte currentDelayOfDelete;
	private byte currentDelayOfDeleteNew;
	/**
	 * Pending references from FeatureCollection.containsFeature. A positive value blocks deletion.
	 */
	private int toBeRefdBy;

	public FeatureCollectionEntry(IFeature featureServer, byte delay)
	{
		this.featureServer = featureServer;
		this.featureState = IFeatureCollectionFeatureState.FEATURE_NEW;
		this.delayOfDelete = delay;
		this.currentDelayOfDelete = delay;
		// The byte cast keeps 10 times the delay in range only for delays up to 12.
		this.currentDelayOfDeleteNew = (byte) (10 * delay);
		this.toBeRefdBy = 0;
	}

	public synchronized IFeature getFeature()
	{
		return this.featureServer;
	}

	public synchronized int getFeatureState()
	{
		return this.featureState;
	}

	public synchronized boolean isDeleted()
	{
		if (this.featureState == IFeatureCollectionFeatureState.FEATURE_DELETED)
		{
			return true;
		}
		return false;
	}

	public synchronized boolean isToBeDeleted()
	{
		if (this.featureState == IFeatureCollectionFeatureState.FEATURE_TO_BE_DELETED)
		{
			return true;
		}
		return false;
	}

	public synchronized void toBeReferenced()
	{
		this.toBeRefdBy++;
	}

	/**
	 * With a delay of 1, the first call marks the entry and lowers the delay to 0. The second call
	 * deletes it if no references are pending. So two calls are needed.
	 */
	public synchronized void toBeDeleted()
	{
		if (this.featureState == IFeatureCollectionFeatureState.FEATURE_DELETED)
		{
			return;
		}
		this.featureState = IFeatureCollectionFeatureState.FEATURE_TO_BE_DELETED;
		if (this.currentDelayOfDelete == 0)
		{
			if (this.toBeRefdBy == 0)
			{
				this.delete();
			}
		}
		else
		{
			this.decreaseDelay();
		}
	}

	private synchronized void delete()
	{
		// After deletion, getFeature returns null.
		this.featureServer = null;
		this.featureState = IFeatureCollectionFeatureState.FEATURE_DELETED;
	}

	public synchronized void activate()
	{
		if (this.featureState == IFeatureCollectionFeatureState.FEATURE_DELETED)
		{
			return;
		}
		this.featureState = IFeatureCollectionFeatureState.FEATURE_IN_USE;
		this.resetDelay(1.0);
	}

	public synchronized void reactivate()
	{
		if (this.featureState == IFeatureCollectionFeatureState.FEATURE_DELETED)
		{
			return;
		}
		this.featureState = IFeatureCollectionFeatureState.FEATURE_NEW;
		this.resetDelay(1.0);
		// Uses the freshly reset delay, so this always equals 10 times delayOfDelete.
		this.currentDelayOfDeleteNew = (byte) (10 * this.currentDelayOfDelete);
	}

	private synchronized void resetDelay(double mult)
	{
		// All callers here pass 1.0, which restores the configured delay exactly.
		this.currentDelayOfDelete = (byte) ((int) (this.delayOfDelete * mult));
	}

	private synchronized byte decreaseDelay()
	{
		if (this.currentDelayOfDelete == 0)
		{
			return 0;
		}
		return --this.currentDelayOfDelete;
	}

	public synchronized byte decreaseDelayNew()
	{
		if (this.currentDelayOfDeleteNew == 0)
		{
			return 0;
		}
		return --this.currentDelayOfDeleteNew;
	}

	public int getToBeRefdBy()
	{
		return this.toBeRefdBy;
	}

	public void DecrementToBeRefdBy()
	{
		// No clamping here; FeatureCollection checks for a positive value before calling.
		this.toBeRefdBy--;
	}
}
