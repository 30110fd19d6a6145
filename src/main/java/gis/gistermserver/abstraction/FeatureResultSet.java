package gis.gistermserver.abstraction;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * This class represents a container for a result set of features.
 */
public class FeatureResultSet
	implements Serializable
{

	private final List<IFeature> features;

	private int aFeatureTypeId = 0;
	private boolean is_homogeneous = true;

	public FeatureResultSet()
	{
		this.features = new ArrayList<IFeature>();
	}

	/**
	 * return feature at position index.
	 */
	public Feature getFeatureByIndex(int index)
		throws ArrayIndexOutOfBoundsException
	{
		// Throws ClassCastException for IFeature implementations other than Feature.
		return (Feature) features.get(index);
	}

	/**
	 * replace feature at position index.
	 */
	public void setFeatureByIndex(IFeature feature, int index)
		throws ArrayIndexOutOfBoundsException
	{
		features.set(index, feature);
	}

	/**
	 * Returns the index of the added feature. The first feature fixes the reference type id, and
	 * any later mismatch clears the homogeneous flag for good.
	 */
	public int addFeature(IFeature feature)
	{

		int fTypeID = feature.getTypeID();
		int nFeatures = features.size();
		if (nFeatures == 0)
		{
			aFeatureTypeId = fTypeID;
		}

		features.add(feature);

		if (fTypeID != aFeatureTypeId)
		{
			is_homogeneous = false;
		}

		return nFeatures;
	}

	/**
	 * return true if all features in set belong to the same FeatureType.
	 *
	 * @return true if all features in set belong to the same FeatureType.
	 */
	public boolean isHomogeneous()
	{
		return is_homogeneous;
	}

	public int getFeatureCount()
	{
		return features.size();
	}

	public boolean isEmpty()
	{
		return features.isEmpty();
	}
}
