package gis.shared.shapefile;

import java.io.Serializable;

import net.gallanix.commons.core.util.Ensure;

public class ArcDBEntity implements Serializable
{

	private final IArcEntity shape;

	private final DBEntity attrib;

	/**
	 * The shape is required; attrib may be null.
	 */
	public ArcDBEntity(IArcEntity shape, DBEntity attrib)
	{
		Ensure.ensureNotNull(shape);
		this.shape = shape;
		this.attrib = attrib;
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
