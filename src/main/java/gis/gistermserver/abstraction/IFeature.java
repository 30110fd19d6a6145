package gis.gistermserver.abstraction;

import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.map.layer.feature.id.IFeatureProxyId;

import java.util.List;

/**
 * Features are reference counted through the increment and decrement methods below. Geometries can
 * be read by index or by name, and the two return different types.
 */
public interface IFeature
{
	public List<Attribute> getAttributes();

	/** Access the number of attributes in this feature.
	 * @return The number of attributes. The attribute table specified in @see
	 *         IFeature#getTypeId gives information about the attributes
	 *         themselves.
	 */
	public int numberOfAttributes();

	/**
	 * Returns a plain Attribute by name, while getGeometry(String) returns a SpatialAttribute.
	 */
	public Attribute getAttributeIgnoringVisibility(final String attributeName);

	/** Atomically decrement the reference count for this object.
	 * @return The decremented reference count.
	 */
	public int decrementReferenceCount();

	/** Return how many geometries this feature has.
	 * @return The number of geometries.
	 */
	public int numberOfGeometries();

	/**
	 * Index-based geometry access. The index range is given by numberOfGeometries().
	 */
	public GeometryInterface getGeometry(final int i);

	public Point getLabelGeometry();

	/**
	 * Returns the proxy id that IFeatureId describes as the token handed to the client, not the
	 * database identifier itself.
	 */
	public IFeatureProxyId getFeatureId();

	/** Atomically increment the reference count for this object.
	 * @return The incremented reference count.
	 */
	public int incrementReferenceCount();

	/** Access the object id.
	 * @return The obj id, if any, or <code>null</code>.
	 */
	public Object getID();

	/** Access the type of this feature.
	 * @return The typeId as specified when constructing the object.
	 */
	public int getTypeID();

	/** Access the reference count of this feature.
	 * @return The reference count of how many objects hold this instance.
	 */
	public int getReferenceCount();

	/** Access the number of spatial attributes attached to this feature.
	 * @return The number of such attributes.
	 */
	public int getSpatialAttributeCount();

	/** Access a spatial attribute.
	 * @param i The spatial attribute index.
	 * @return The {@link SpatialAttribute} requested by the index. It is not
	 *         assured that the geometry has the correct typed id.
	 */
	public SpatialAttribute getSpatialAttribute(final int i);

	/** Access the spatial attribute by its correct typed id.
	 * @param n The spatial attribute type id.
	 * @return The {@link SpatialAttribute} with the correct type id, or
	 *         <code>null</code> if there is no spatial attribute with the
	 *         given id.
	 */
	public SpatialAttribute getSpatialAttributeById(final short n);

	/** Access a spatial attribute by name.
	 * @param name The attribute name.
	 * @return The spatial attribute with that given name.
	 */
	public SpatialAttribute getGeometry(final String name);

	/** Add a spatial attribute to this feature.
	 * @param spatial_attr The spatial attribute to add.
	 */
	public void addSpatialAttribute(final SpatialAttribute spatial_attr);

	/**
	 * Takes the same argument type as addSpatialAttribute. Callers pick between the two by name
	 * only.
	 */
	public void addGeometryAttribute(final SpatialAttribute geometryAttribute);
}
