/*
 * Holds a set of separate points with a bounding box and converts it to and from a little-endian
 * record. The record holds the type at byte 0, the box from 4 to 35 and the point count at 36,
 * then x and y doubles for each point from byte 40. The in-memory constructors and addPoint widen
 * the box point by point, while the record constructor takes the box from the header instead of
 * recomputing it.
 */
package gis.shared.shapefile;

import de.gallanix.gis.gisterm.shapefile.ShapeType;
import de.gallanix.lib.tools.number.NumberConversions;

import java.util.ArrayList;
import java.util.List;

public class ArcMultipoint extends AbstractArcGeometry
{
	private final ArcBox box;

	private final List<APoint> points;

	public ArcMultipoint()
	{
		this(new ArcBox(), new ArrayList<APoint>());
	}

	public ArcMultipoint(APoint[] points)
	{
		this.box = new ArcBox();
		this.points = new ArrayList<APoint>(points.length);
		for (int i = 0; i < points.length; i++)
		{
			box.accomodate(points[i]);
			this.points.add(points[i]);
		}
	}

	public ArcMultipoint(List<APoint> points)
	{
		box = new ArcBox();
		box.accomodate(points);
		// The caller's list itself is kept, so later changes made through it do not update the
		// box.
		this.points = points;
	}

	private ArcMultipoint(ArcBox box, List<APoint> points)
	{
		this.box = box;
		this.points = points;
	}

	public ArcMultipoint(byte[] rec)
	{
		this.box = ArcGeometryFromRecordFactory.get_box(rec);
		final int n_points = NumberConversions.convertLittleEndianBytesToInt(rec, 36);
		// Checked in long; e.g. 3 points need 40 + 48 = 88 bytes.
		if (n_points < 0 || 40L + 16L * n_points > rec.length)
		{
			throw new IllegalArgumentException("Invalid point count " + n_points
					+ " for record of " + rec.length + " bytes");
		}

		this.points = new ArrayList<APoint>();

		for (int i = 0; i < n_points; i++)
		{
			final double x = NumberConversions.convertLittleEndianBytesToDouble(rec, 40 +
					16 * i);

			final double y = NumberConversions.convertLittleEndianBytesToDouble(rec, 48 +
					16 * i);

			final APoint point = new APoint(x, y);
			points.add(point);

		}
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof ArcMultipoint))
		{
			return false;
		}
		final ArcMultipoint other = (ArcMultipoint) obj;
		// Only the point lists are compared; the box and the concrete subclass are not.
		return other.points.equals(points);
	}

	@Override
	public int getNumPoints()
	{
		return points.size();
	}

	@Override
	public ShapeType getShapeTypeEnum()
	{
		return ShapeType.MULTI_POINT;
	}

	@Override
	public ArcBox getBoundingBox()
	{
		return box;
	}

	public APoint getPoint(int n)
	{
		return points.get(n);
	}

	public APoint[] getAllPoints()
	{
		final APoint[] pts = new APoint[points.size()];
		points.toArray(pts);
		return pts;
	}

	public void addPoint(APoint point)
	{
		// The box is widened before the point is stored so the header written later covers it.
		box.accomodate(point);
		points.add(point);
	}

	@Override
	public byte[] toNativeFormat()
	{
		final int num_points = getNumPoints();
		final byte[] rec = new byte[getNumBytes()];

		// write shape type
		NumberConversions.convertIntToLittleEndianBytes(rec, 0, getShapeType());
		// write bounding box
		NumberConversions.convertDoubleToLittleEndianBytes(rec, 4, this.box.getMinX());
		NumberConversions.convertDoubleToLittleEndianBytes(rec, 12, this.box.getMinY());
		NumberConversions.convertDoubleToLittleEndianBytes(rec, 20, this.box.getMaxX());
		NumberConversions.convertDoubleToLittleEndianBytes(rec, 28, this.box.getMaxY());

		// write number of points
		NumberConversions.convertIntToLittleEndianBytes(rec, 36, num_points);

		// write list of points
		for (int i = 0; i < num_points; i++)
		{
			final APoint point = getPoint(i);

			NumberConversions.convertDoubleToLittleEndianBytes(rec, 40 + i * 16, point.x);
			NumberConversions.convertDoubleToLittleEndianBytes(rec, 48 + i * 16, point.y);
		}
		return rec;
	}

	@Override
	public int getNumBytes()
	{
		return 40 + 16 * getNumPoints();
	}

	@Override
	public int getNumParts()
	{
		// Each point is reported as one part.
		return getNumPoints();
	}

}
