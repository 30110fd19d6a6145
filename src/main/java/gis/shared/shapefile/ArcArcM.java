/*
 * Polyline reporting type POLY_LINE_M, carrying the trailing per-point value block of its parent.
 */
package gis.shared.shapefile;

import de.gallanix.gis.gisterm.shapefile.ShapeType;

public class ArcArcM extends AbstractExtendedArcArc
{

	public ArcArcM()
	{
	}

	public ArcArcM(byte[] rec)
	{
		super(rec);
	}

	@Override
	public ShapeType getShapeTypeEnum()
	{
		return ShapeType.POLY_LINE_M;
	}

}
