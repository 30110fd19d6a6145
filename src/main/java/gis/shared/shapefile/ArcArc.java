/*
 * Plain polyline using the base boxed-parts layout; parts added through addPolylinePart update the
 * box and point count.
 */
package gis.shared.shapefile;

import de.gallanix.gis.gisterm.shapefile.ShapeType;

public class ArcArc extends AbstractArcBoxedParts implements IArcArc
{

	public ArcArc()
	{
	}

	public ArcArc(byte[] rec)
	{
		super(rec);
	}

	@Override
	public ShapeType getShapeTypeEnum()
	{
		return ShapeType.POLY_LINE;
	}

	@Override
	public void addPolylinePart(final ArcPart part)
	{
		addPart(part);
	}
}
