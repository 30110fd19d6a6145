/*
 * Pairs a shape with its attribute record and the number of the record it came from. The shape is
 * passed to Ensure.ensureNotNull, but the attributes are not checked.
 */
package gis.shared.shapefile;

import java.io.Serializable;

import net.gallanix.commons.core.util.Ensure;

public class ArcDBEntity implements Serializable
{

	private final IArcEntity shape;

	private final DBEntity attrib;

	private final int index;

	public ArcDBEntity(IArcEntity shape, DBEntity attrib)
	{
		// Index -1 means the record number is unknown.
		this(-1, shape, attrib);
	}

	/**
	 * @param index the record number in the file (starting at 0), -1 if unknown
	 */
	public ArcDBEntity(int index, IArcEntity shape, DBEntity attrib)
	{
		Ensure.ensureNotNull(shape);
		this.index = index;
		this.shape = shape;
		this.attrib = attrib;
	}

	public int getIndex()
	{
		return index;
	}

	public IArcEntity getShape()
	{
		return shape;
	}

	public DBEntity getAttrib()
	{
		return attrib;
	}

}
