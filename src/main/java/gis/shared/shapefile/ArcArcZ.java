/*
 * Polyline reporting type POLY_LINE_Z. Its trailing per-point values become coordinate z values,
 * and the z range is read from the bounding box.
 */
package gis.shared.shapefile;

import de.gallanix.gis.gisterm.shapefile.ShapeType;

public class ArcArcZ extends AbstractExtendedArcArc
{
	public ArcArcZ()
	{
	}

	public ArcArcZ(byte[] rec)
	{
		super(rec);
	}

	@Override
    public ShapeType getShapeTypeEnum()
    {
        return ShapeType.POLY_LINE_Z;
    }

	public double getBoundingZMin()
	{
		return getBoundingBox().getMinZ();
	}

	public double getBoundingZMax()
	{
		return getBoundingBox().getMaxZ();
	}
}
