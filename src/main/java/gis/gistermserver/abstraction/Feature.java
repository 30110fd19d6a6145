/*
 * Represents one feature as its type, an identity object, a reference count, individual attributes
 * and geometries. Attributes with negative type ids are feature-wide and are read from the
 * FeatureType. Other attributes live in attributeList, which is kept sorted by type id so lookups
 * can try an expected index first and then fall back to a binary search. Geometries are
 * SpatialAttributes in a separate unsorted list, and most named or id lookups hide invisible ones.
 * Equality and hash code use only the id.
 */
package gis.gistermserver.abstraction;

import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.map.layer.feature.id.FeatureProxyId;
import de.gallanix.gis.gisterm.map.layer.feature.id.IFeatureProxyId;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import net.gallanix.commons.core.util.Ensure;

public class Feature
	implements Serializable, IFeature
{
	/**
	 * Identity used by equals and hashCode. It may be an IFeatureId, which getFeatureId unwraps,
	 * or any other object.
	 */
	private final Object id;
	private final FeatureType type;
	/**
	 * Never drops below zero, because decrementReferenceCount clamps it.
	 */
	private int refCount;
	/**
	 * Created lazily, so null means the feature has no individual attributes. Kept in ascending
	 * type id order by addAttribute.
	 */
	private List<Attribute> attributeList;
	/**
	 * Final and never null. addGeometryAttribute keeps one entry per type id, while
	 * addSpatialAttribute appends without checking.
	 */
	private final List<SpatialAttribute> spatialAttributes = new ArrayList<SpatialAttribute>();
	// label position for a feature
	private Point labelGeometry = null;

	/**
	 * constructor.
	 *
	 * @param	type the feature type
	 * @param	id the feature id
	 */
	public Feature(final FeatureType type, final Object id)
		throws IllegalArgumentException
	{
		super();
		Ensure.ensureNotNull("Feature must have a type.", type); //$NON-NLS-1$
		this.type = type;
		this.id = id;

		// Every new feature starts unreferenced.
		initReferenceCount();
	}

	/**
	 * constructor.
	 *
	 * @param	type the feature type
	 * @param	id the feature id
	 * @param	nAttributes the number of attributes
	 * @param	nGeometries the number of geometries
	 */
	public Feature(FeatureType type, IFeatureId id, int nAttributes, int nGeometries)
		throws IllegalArgumentException
	{
		// The id goes through the first constructor, so the type check runs first. Only
		// nAttributes pre-sizes a list; nGeometries is checked but the geometry list is not
		// pre-sized.
		this(type, id);

		if (nAttributes < 0)
		{
			throw new IllegalArgumentException("Number of attributes is not allowed to be negative."); //$NON-NLS-1$
		}

		if (nGeometries < 0)
		{
			throw new IllegalArgumentException("Number of geometries is not allowed to be negative."); //$NON-NLS-1$
		}

		if (nAttributes > 0)
		{
			this.attributeList = new ArrayList<Attribute>(nAttributes);
		}
	}

	public String getName()
	{
		return type.getName();
	}

	public String getDisplayName()
	{
		return type.getDisplayName();
	}

	public String getDescription()
	{
		return type.getDescription();
	}

	public int getTypeID()
	{
		return type.getID();
	}

	public FeatureType getType()
	{
		return this.type;
	}

	public Object getID()
	{
		return id;
	}

	public int getReferenceCount()
	{
		return refCount;
	}

	public int incrementReferenceCount()
	{
		return ++refCount;
	}

	public int decrementReferenceCount()
	{
		// The count is clamped, so a decrement at 0 goes to -1, is reset to 0, and 0 is returned.
		if (--refCount < 0)
		{
			refCount = 0;
		}
		return refCount;
	}

	protected void initReferenceCount()
	{
		refCount = 0;
	}

	public int numberOfAttributes()
	{
		// The type's feature-wide attributes plus the individual ones held by this feature.
		int nFWideAttributes = type.getFeatureWideAttributeCount();

		if (attributeList != null)
		{
			return nFWideAttributes + numberOfIndividualAttributes();
		}
		return nFWideAttributes;
	}

	private int numberOfIndividualAttributes()
	{
		if (attributeList != null)
		{
			return attributeList.size();
		}
		return 0;
	}

	/**
	 * Requires attributeList to be non-null and sorted by type id. Returns null when no entry has
	 * that id.
	 */
	private Attribute binarySearchAttribute(short id)
	{
		int mid;
		int low;
		int high;
		low = 0;
		high = attributeList.size() - 1;

		while (low <= high)
		{
			mid = (low + high) / 2;
			Attribute midVal = attributeList.get(mid);

			// The sign of the difference decides which half is searched next.
			int cmp = midVal.getTypeID() - id;

			if (cmp < 0)
			{
				low = mid + 1;
			}
			else if (cmp > 0)
			{
				high = mid - 1;
			}
			else
			{
				return midVal; // key found
			}
		}
		return null; // key not found.
	}

	public Attribute getAttributeIgnoringVisibility(String name)
	{
		// Search if the attribute is a feature-wide attribute
		Short aID = type.getAttributeTypeID(name);

		if (aID == null)
		{
			return null;
		}

		short a_id = aID.shortValue();

		// Negative type ids mark feature-wide attributes, which the type holds for all its
		// features.
		if (a_id < 0)
		{
			return type.getFeatureWideAttributeIgnoringVisibility(name);
		}

		if (attributeList == null)
		{
			return null;
		}

		// fast access by expected position.
		int ind = Math.abs(a_id - 1);

		if (ind >= 0 && ind < attributeList.size())
		{
			Attribute a = attributeList.get(ind);
			if (a.getTypeID() == a_id)
			{
				return a;
			}
		}
		// Reached when the expected slot is out of range or holds another id, for example because
		// ids have gaps.
		return binarySearchAttribute(a_id);
	}

	public List<Attribute> getAttributes()
	{
		// Returns a new list with feature-wide attributes first, then the individual ones in id
		// order. It is null only when neither source exists.
		Enumeration<Attribute> fWideAttributes = type.getAllFeatureWideAttributes();

		if (attributeList != null)
		{
			Iterator<Attribute> normalAttributes = attributeList.iterator();
			// The extra 10 is only a capacity hint for the feature-wide entries.
			List<Attribute> allAttributes = new ArrayList<Attribute>(attributeList.size() + 10);

			if (fWideAttributes != null)
			{
				while (fWideAttributes.hasMoreElements())
				{
					allAttributes.add(fWideAttributes.nextElement());
				}
			}

			while (normalAttributes.hasNext())
			{
				Attribute a = normalAttributes.next();
				allAttributes.add(a);
			}
			return allAttributes;
		}
		else
		{
			if (fWideAttributes == null)
			{
				return null;
			}
			List<Attribute> allFWideAttributes = new ArrayList<Attribute>();
			while (fWideAttributes.hasMoreElements())
			{
				allFWideAttributes.add(fWideAttributes.nextElement());
			}
			return allFWideAttributes;
		}
	}

	/**
	 * Binary search on type id: an equal id replaces the existing entry, otherwise the attribute
	 * is inserted at low. Example: with ids [1,4,7], inserting 5 gives mid 1 (4<5) so low becomes
	 * 2, then mid 2 (7>5) so high becomes 1, and 5 is inserted at index 2.
	 */
	private void addAttributeInOrder(Attribute attr, List<Attribute> attrs)
	{
		int mid = 0;
		int low = 0;
		int high = attrs.size() - 1;

		while (low <= high)
		{ // should find insertion point directly (unless update)...
			mid = (low + high) / 2;
			Attribute midVal = attrs.get(mid);

			int cmp = midVal.getTypeID() - attr.getTypeID();

			if (cmp < 0)
			{
				low = mid + 1;
			}
			else if (cmp > 0)
			{
				high = mid - 1;
			}
			else
			{
				attrs.set(mid, attr); // replace existing attribute.
				return;
			}
		}

		// This is the point, it should be added...
		attrs.add(low, attr); // insert at position low.
	}

	/**
	 * allocate the attribute to an internal list. FeatureWideAttributes may not be added. The list is kept sorted
	 * by attribute type id.
	 * 
	 * @param attr
	 *            attribute to add
	 */
	public void addAttribute(Attribute attr)
	{
		// Spatial attributes never enter the sorted list.
		if (attr instanceof SpatialAttribute)
		{
			addGeometryAttribute((SpatialAttribute) attr);
			return;
		}

		if (attributeList == null)
		{
			attributeList = new ArrayList<Attribute>();
		}

		Attribute lastAttr = attributeList.isEmpty() ? null : attributeList.get(attributeList.size() - 1);

		// The fast path appends when the new id is above the last one. An equal or lower id goes
		// through the ordered insert. For example, with [1,2], adding 3 appends, and adding 2
		// replaces the entry.
		if (lastAttr != null && lastAttr.getTypeID() >= attr.getTypeID())
		{
			addAttributeInOrder(attr, attributeList);
		}
		else
		{
			attributeList.add(attr);
		}
	}

	public int numberOfGeometries()
	{
		return (spatialAttributes != null ? spatialAttributes.size() : 0);
	}

	public SpatialAttribute getGeometry(String name)
	{
		SpatialAttribute g;
		for (int i = 0; i < spatialAttributes.size(); i++)
		{
			g = spatialAttributes.get(i);

			// The first match decides the result. If it is invisible, null is returned without
			// looking further.
			if (g.getName().equals(name))
			{
				return g.getAttributeType().isVisible() ? g : null;
			}
		}
		return null;
	}

	public SpatialAttribute getSpatialAttributeById(short id)
	{
		SpatialAttribute g;
		for (int i = 0; i < spatialAttributes.size(); i++)
		{
			g = spatialAttributes.get(i);

			if (g.getTypeID() == id)
			{
				return g.getAttributeType().isVisible() ? g : null;
			}
		}
		return null;
	}

	public Iterable<SpatialAttribute> getAllGeometries()
	{

		// Builds a new list of the visible geometries only.
		Vector<SpatialAttribute> geoms = new Vector<SpatialAttribute>(spatialAttributes.size());
		SpatialAttribute g;
		for (int i = 0; i < spatialAttributes.size(); i++)
		{
			g = spatialAttributes.get(i);

			if (g.getAttributeType().isVisible())
			{
				geoms.addElement(g);
			}
		}
		return geoms;
	}

	public void addGeometryAttribute(SpatialAttribute geom)
	{
		// replace values at existing geometryIDs.
		short id = geom.getTypeID();
		SpatialAttribute g;
		for (int i = 0; i < spatialAttributes.size(); i++)
		{
			g = spatialAttributes.get(i);

			// An existing id keeps its stored object and only takes the new value. The passed-in
			// attribute is then dropped.
			if (g.getTypeID() == id)
			{
				g.setValue(geom.getValueIgnoringVisibility());
				return;
			}
		}
		spatialAttributes.add(geom);
	}

	public SpatialAttribute removeGeometry(short id)
	{
		if (spatialAttributes == null)
		{
			return null;
		}

		Iterator<SpatialAttribute> geoms = spatialAttributes.iterator();
		SpatialAttribute geom;

		while (geoms.hasNext())
		{
			geom = geoms.next();

			if (geom.getTypeID() == id)
			{
				// Removes only the first match, and removes it even if it is invisible.
				geoms.remove();

				return geom;
			}
		}
		return null;
	}

	public boolean hasRasterGeometry()
	{
		if (spatialAttributes == null)
		{
			return false;
		}

		Iterator<SpatialAttribute> geoms = spatialAttributes.iterator();
		boolean hasRaster = false;
		SpatialAttribute geom;

		while (!hasRaster && geoms.hasNext())
		{
			geom = geoms.next();

			// Stops at the first geometry whose metadata is raster, whatever its visibility.
			hasRaster = geom.getAttributeType() instanceof RasterAttributeMetaData;
		}
		return hasRaster;
	}

	public boolean equals(Object obj)
	{
		if (obj == null || !(obj instanceof Feature))
		{
			return false;
		}
		else
		{
			// Only ids are compared, so two features of different types with equal ids are equal.
			return this.id.equals(((Feature) obj).id);
		}
	}

	public int hashCode()
	{
		return id == null ? 0 : id.hashCode();
	}

	/**
	 * returns a point that can be used for the label in a rendered map layer.
	 * 
	 * @return the geometry for the label
	 */
	public Point getLabelGeometry()
	{
		return labelGeometry;
	}

	/**
	 * set the point that should be used for the label in a rendered map layer.
	 * 
	 * @param v
	 *            geometry point
	 */
	public void setLabelGeometry(Point v)
	{
		labelGeometry = v;
	}

	public SpatialAttribute getSpatialAttribute(int index)
	{
		// Indexes the raw list, so invisible geometries are included. An out-of-range index
		// throws.
		return spatialAttributes.get(index);
	}

	@Override
	public GeometryInterface getGeometry(int index)
	{
		// Wraps the geometry in a new GeometryServer on every call.
		return new GeometryServer(getSpatialAttribute(index));
	}

	@Override
	public IFeatureProxyId getFeatureId()
	{
		if (getID() instanceof IFeatureId)
		{
			return ((IFeatureId) getID()).getFeatureProxyId();
		}
		return new FeatureProxyId(getID());
	}

	@Override
	public int getSpatialAttributeCount()
	{
		// Counts all geometries, including invisible ones, unlike the lookups above.
		return spatialAttributes.size();
	}

	@Override
	public void addSpatialAttribute(SpatialAttribute spatialAttribute)
	{
		spatialAttributes.add(spatialAttribute);
	}
}
