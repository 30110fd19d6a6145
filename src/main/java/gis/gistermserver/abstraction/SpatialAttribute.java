package gis.gistermserver.abstraction;

import com.vividsolutions.jts.geom.Geometry;

import gis.spatialadapter.adapters.jdbcrips.geometry.IGeometryAttributeMetaData;

/**
 * Wrapper class for geometric attributes.
 * 
 * ! Mind that SpatialAttribute has neither overwritten equals() nor hashCode()!
 *
 */
public class SpatialAttribute extends Attribute
{
	/**
	 * Creates a new spatial attribute.
	 * 
	 * @param type
	 *            Meta data of this attribute
	 * @param value
	 *            The geometry value of this attribute
	 */
	public SpatialAttribute(final IGeometryAttributeMetaData type, final Geometry value)
	{
		super(type, value);
	}

	/**
	 * Copies type id, attribute type and the value fetched with getValueIgnoringVisibility.
	 */
	public SpatialAttribute(final SpatialAttribute geometryAttribute)
	{
		super(geometryAttribute.getTypeID(), geometryAttribute.getAttributeType(), geometryAttribute.getValueIgnoringVisibility());
	}

	/**
	 * Access the geometry value of this attribute.
	 * 
	 * @return The geo data.
	 * @see Attribute#getValue()
	 */
	public Geometry getGeometry()
	{
		return (Geometry) getValue();
	}

	/**
	 * Only Geometry arguments are accepted. Anything else, null included, throws
	 * IllegalArgumentException instead of returning false.
	 */
	@Override
	public boolean isEqualTo(final Object other)
	{
		if (other instanceof Geometry)
		{
			// The Object cast selects Geometry.equals(Object). The Geometry overload below calls
			// Geometry.equals(Geometry), and the two can give different results.
			return ((Object) getGeometry()).equals(other);
		}
		throw new IllegalArgumentException("not a Geometry!");
	}

	public boolean isEqualTo(final Geometry other)
	{
		return getGeometry().equals(other);
	}

	@Override
	public boolean isNotEqualTo(final Object other)
	{
		if (other instanceof Geometry)
		{
			// other is statically Object here, so this goes through isEqualTo(Object).
			return !isEqualTo(other);
		}
		throw new IllegalArgumentException("not a Geometry!");
	}

	public boolean isNotEqualTo(final Geometry other)
	{
		return !isEqualTo(other);
	}

	/**
	 * Ordering has no meaning for geometries, so all four comparisons always throw.
	 */
	@Override
	public boolean isLowerThan(final Object other)
	{
		throw new IllegalArgumentException("not applicable");
	}

	@Override
	public boolean isGreaterThan(final Object other)
	{
		throw new IllegalArgumentException("not applicable");
	}

	@Override
	public boolean isLowerOrEqual(final Object other)
	{
		throw new IllegalArgumentException("not applicable");
	}

	@Override
	public boolean isGreaterOrEqual(final Object other)
	{
		throw new IllegalArgumentException("not applicable");
	}
}
