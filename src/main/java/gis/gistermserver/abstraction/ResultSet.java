package gis.gistermserver.abstraction;

import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Holds features alongside a parallel list of new flags, and tracks whether all features share one
 * type id.
 */
public class ResultSet implements Serializable
{
	protected Vector features;
	protected Vector is_newFeature;
	private int aFeatureTypeID;
	private boolean is_homogeneous;
	private static Logger logger = Logging.getLogger(ResultSet.class);

	/** Creates a new resultset using a default vector size.
	 */
	public ResultSet()
	{
		features = new Vector();
		is_newFeature = new Vector();
		aFeatureTypeID = 0;
		is_homogeneous = true;
	}

	/** Creates a new result set with a given initial size to reserve. This may allows
	 * better performance at construction time.
	 * @param nFeatures The initial capacity to reserve.
	 *
	 * @see Vector#Vector(int, int)
	 */
	public ResultSet(final int nFeatures)
	{
		// A capacity increment of 1 makes each growth past capacity add a single slot.
		features = new Vector(nFeatures, 1);
		is_newFeature = new Vector(nFeatures, 1);
		aFeatureTypeID = 0;
		is_homogeneous = true;
	}

	public int numberOfFeatures()
	{
		return features.size();
	}

	/**
	 * Returns whether the given index is set to a new feature or not.
	 * @param index Index of interest
	 * @return True if given index is set to a new feature.
	 * @throws ArrayIndexOutOfBoundsException Given index corresponds to no
	 *             feature.
	 */
	public boolean isNewFeature(int index) throws ArrayIndexOutOfBoundsException
	{
		// Indices past the flag list and null slots both read as new. A negative index throws from
		// elementAt.
		if (index >= is_newFeature.size())
		{
			return true; // default is new feature
		}
		else
		{
			Boolean fState = (Boolean) is_newFeature.elementAt(index);
			if (fState != null)
			{
				return fState.booleanValue();
			}
			else
			{
				return true; // default is new feature
			}
		}
	}

	private void setNewFlag(int index, boolean newFlag) throws ArrayIndexOutOfBoundsException
	{
		if (index >= is_newFeature.size())
		{
			// Pads with TRUE up to the whole capacity, not just to index+1. Example: with no-arg
			// construction (capacity 10), setting index 3 leaves the flag list at size 10.
			is_newFeature.ensureCapacity(index + 1);
			int maxNElems = is_newFeature.capacity();
			for (int i = is_newFeature.size(); i < maxNElems; i++)
			{
				is_newFeature.addElement(Boolean.TRUE);
			}
		}
		is_newFeature.setElementAt(newFlag ? Boolean.TRUE : Boolean.FALSE, index);
	}

	/**
	 * Set the feature state of the given index to "new".
	 * @param index Index of interest
	 * @throws ArrayIndexOutOfBoundsException Given index is out of bounds.
	 */
	public void setFeatureStateToNew(int index) throws ArrayIndexOutOfBoundsException
	{
		setNewFlag(index, true);
	}

	/**
	 * Set the feature state of the given index to "old".
	 * @param index Index of interest
	 * @throws ArrayIndexOutOfBoundsException Given index is out of bounds.
	 */
	public void setFeatureStateToOld(int index) throws ArrayIndexOutOfBoundsException
	{
		setNewFlag(index, false);
	}

	public Enumeration getAllFeatures()
	{
		return features.elements();
	}

	public Feature getFeatureByIndex(final int index) throws ArrayIndexOutOfBoundsException
	{
		return (Feature) features.elementAt(index);
	}

	/**
	 * Sets the feature is the given vector at the given index.
	 * @param f The feature to set.
	 * @param index The index in the given vector.
	 * @throws ArrayIndexOutOfBoundsException Given index is out of bounds.
	 */
	public void setFeatureByIndex(final Feature f, final int index) throws ArrayIndexOutOfBoundsException
	{
		// Homogeneity is not re-evaluated when a feature is replaced.
		features.setElementAt(f, index);
	}

	/**
	 * Adds a feature without recording its new state.
	 * 
	 * @param f The feature which shall be added.
	 * @return The index of the feature
	 *
	 * @deprecated Use {@link #addFeature(Feature, boolean)}
	 *             instead since this operation does not record the new flag.
	 */
	@Deprecated
	public int addFeature(final Feature f)
	{
		// The first feature's type id becomes the reference. Any later mismatch clears
		// is_homogeneous for good.
		final int fTypeID = f.getTypeID();
		int nFeatures = features.size();
		if (nFeatures == 0)
		{
			aFeatureTypeID = fTypeID;
		}
		// No flag is appended here. Flags stay aligned with feature indices only if every feature
		// goes through the two-argument overload.
		features.addElement(f);
		if (fTypeID != aFeatureTypeID)
		{
			is_homogeneous = false;
		}
		return nFeatures;
	}

	/**
	 * Adds a feature and sets its state as specified by the second value.
	 * @param f Feature to add
	 * @param isNew True if the feature shall be set to new, otherwise false.
	 * @return The index, where the feature is added.
	 */
	public int addFeature(final Feature f, final boolean isNew)
	{
		final int index = addFeature(f);
		is_newFeature.addElement(isNew ? Boolean.TRUE : Boolean.FALSE);
		return index;
	}

	public boolean isHomogeneous()
	{
		return is_homogeneous;
	}

	private void writeObject(ObjectOutputStream out) throws IOException
	{
		// The system property is read on the writing JVM. The leading boolean tells the reader
		// which layout follows.
		if (Boolean.getBoolean("gis.resultset.compress") == true)
		{
			out.writeBoolean(true);

			out.writeBoolean(is_homogeneous);
			out.writeInt(aFeatureTypeID);
			// readObject reads these fields in exactly this order.
			out.writeObject(is_newFeature);

			ByteArrayOutputStream comprSerData = new ByteArrayOutputStream(32000 * 16); // Initial size - change if necessary
			// Create wrapper output streams
			GZIPOutputStream gout = new GZIPOutputStream(comprSerData, 65536);
			ObjectOutputStream out2 = new ObjectOutputStream(gout);
			try
			{
				out2.writeObject(features);
			}
			catch (Exception exc)
			{
				logger.error("ResultSet.java: " + exc.getMessage());
				throw new IOException("ResultSet.java: " + exc.getMessage(), exc);
			}
			out2.flush();
			// finish writes the gzip trailer before the bytes are taken. Without it the reader's
			// GZIPInputStream gets a truncated stream.
			gout.finish();
			out.writeObject(comprSerData.toByteArray());
			out2.close();
		}
		else
		{
			out.writeBoolean(false);
			out.defaultWriteObject();
		}
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
	{
		// The writer's flag selects the layout, independent of the reader's own system property.
		boolean isCompressed = in.readBoolean();

		if (isCompressed == true)
		{
			is_homogeneous = in.readBoolean();
			aFeatureTypeID = in.readInt();
			is_newFeature = (Vector) in.readObject();

			byte[] comprDataBytes = (byte[]) in.readObject();
			ByteArrayInputStream comprSerData = new ByteArrayInputStream(comprDataBytes);

			ObjectInputStream in2 = new ObjectInputStream(new GZIPInputStream(comprSerData, 65536));
			features = (Vector) in2.readObject();
			in2.close();
		}
		else
		{
			// Restores the fields that defaultWriteObject wrote in the uncompressed branch.
			in.defaultReadObject();
		}
	}
}
