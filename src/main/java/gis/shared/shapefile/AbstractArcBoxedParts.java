/*
 * Holds a multi-part shape as a bounding box, a list of coordinate parts and a running point
 * count, and converts it to and from a little-endian record. The record holds the type int at byte
 * 0, the box doubles from byte 4 to 35, the part count at 36 and the point count at 40. Part start
 * indices follow from byte 44, then 16 bytes per point. init parses and validates a record before
 * ArcGeometryFromRecordFactory.getParts reads the points; shapes built in memory grow through
 * addPart, and toNativeFormat writes the same layout into a buffer sized by getNumBytes.
 */
package gis.shared.shapefile;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.CoordinateSequence;
import com.vividsolutions.jts.geom.Envelope;

import de.gallanix.gis.gisterm.shapefile.ShapeUtilities;
import de.gallanix.lib.tools.number.NumberConversions;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractArcBoxedParts
		extends
			AbstractArcGeometry
{

	private ArcBox box;

	private List<ArcPart> parts;

	/**
	 * Kept apart from parts and changed only by init and addPart, so it must equal the sum of the
	 * parts' point counts for toNativeFormat to fill the buffer exactly.
	 */
	private int numPoints = 0;

	public AbstractArcBoxedParts()
	{
		this(new ArcBox(), new ArrayList<ArcPart>());
	}

	public AbstractArcBoxedParts(ArcBox box, List<ArcPart> parts)
	{
		this.box = box;
		this.parts = parts;
	}

	public AbstractArcBoxedParts(byte[] rec)
	{
		// Throws IllegalArgumentException when the counts or offsets do not fit the record.
		init(rec);
	}

	protected final int[] init(byte[] rec)
	{
		this.box = ArcGeometryFromRecordFactory.get_box(rec);
		final int n_parts = NumberConversions.convertLittleEndianBytesToInt(rec, 36);
		this.numPoints = NumberConversions.convertLittleEndianBytesToInt(rec, 40);
		// The sizes are computed in long so huge counts cannot wrap round; e.g. 2 parts and 5
		// points need 44 + 8 + 80 = 132 bytes.
		if (n_parts < 0 || numPoints < 0
				|| 44L + 4L * n_parts + 16L * numPoints > rec.length)
		{
			throw new IllegalArgumentException("Invalid part count " + n_parts
					+ " or point count " + numPoints + " for record of "
					+ rec.length + " bytes");
		}
		final int part_offsets[] = new int[n_parts];
		// / skip the header (44 bytes) and read in the part offsets
		for (int i = 0; i < n_parts; i++)
		{
			part_offsets[i] = NumberConversions.convertLittleEndianBytesToInt(rec, 44
					+ 4 * i);
			// Each start index must lie in 0..numPoints and never decrease, so the per-part counts
			// derived later are never negative.
			if (part_offsets[i] < 0 || part_offsets[i] > numPoints
					|| (i > 0 && part_offsets[i] < part_offsets[i - 1]))
			{
				throw new IllegalArgumentException("Invalid part offset "
						+ part_offsets[i] + " for part " + i);
			}
		}
		// / skip the part offsets
		this.parts = ArcGeometryFromRecordFactory.getParts(rec, 44 + n_parts
				* 4, part_offsets, numPoints, n_parts);
		// Returned so subclasses can split their trailing per-point arrays at the same part
		// boundaries.
		return part_offsets;
	}

	@Override
	public int getNumParts()
	{
		return parts.size();
	}

	@Override
	public int getNumPoints()
	{
		return numPoints;
	}

	@Override
	public ArcBox getBoundingBox()
	{
		return box;
	}

	public ArcPart getPart(int index)
	{
		return parts.get(index);
	}

	protected void addPart(ArcPart part)
	{
		// Merges the part's extent into the shape box so the header written later covers every
		// added part.
		box.accommodate(part.getBoundingBox());
		parts.add(part);
		numPoints += part.getNumPoints();
	}

	@Override
	public byte[] toNativeFormat()
	{
		final int num_parts = getNumParts();
		final int num_points = getNumPoints();
		final byte[] buffer = new byte[getNumBytes()];
		// write shape type
		NumberConversions.convertIntToLittleEndianBytes(buffer, 0,
				getShapeType());
		// write bounding box
		NumberConversions.convertDoubleToLittleEndianBytes(buffer, 4,
				this.box.getMinX());
		NumberConversions.convertDoubleToLittleEndianBytes(buffer, 12,
				this.box.getMinY());
		NumberConversions.convertDoubleToLittleEndianBytes(buffer, 20,
				this.box.getMaxX());
		NumberConversions.convertDoubleToLittleEndianBytes(buffer, 28,
				this.box.getMaxY());
		NumberConversions.convertIntToLittleEndianBytes(buffer, 36, num_parts);
		NumberConversions.convertIntToLittleEndianBytes(buffer, 40, num_points);

		// write Parts and offset array
		this.writeParts(buffer);

		return buffer;
	}

	private void writeParts(final byte[] buffer)
	{
		final int partCount = getNumParts();
		// Offsets are cumulative point counts: for parts of 3 and 2 points the table holds 0 and
		// 3, and the second part's first point starts at 44 + 8 + 16 * 3 = 100.
		final int pointsOffset = 44 + 4 * partCount;
		int partOffset = 0;
		for (int i = 0; i < partCount; i++)
		{
			final ArcPart part = getPart(i);
			NumberConversions
					.convertIntToLittleEndianBytes(buffer, 44 + 4 * i, partOffset);

			final int partsPointCount = part.getNumPoints();

			final CoordinateSequence coords = part.getCoordinates();

			final int offsetBase = pointsOffset + 16 * partOffset;
			for (int j = 0; j < partsPointCount; j++)
			{
				// write x, y pair
				final int offset = offsetBase + 16 * j;
				final Coordinate coordinate = coords.getCoordinate(j);
				NumberConversions.convertDoubleToLittleEndianBytes(buffer, offset, coordinate.x);
				NumberConversions.convertDoubleToLittleEndianBytes(buffer, offset + 8, coordinate.y);
			}
			partOffset += partsPointCount;
		}
	}

	@Override
	public int getNumBytes()
	{
		return 44 + 4 * getNumParts() + 16 * getNumPoints();
	}

	public Envelope getEnvelope()
	{
		return ShapeUtilities.asEnvelope(box);
	}

}
