/*
 * Extends the boxed-parts record with a trailing block. The block holds a minimum and maximum,
 * stored as the box's Z range, then one double per point, which becomes the z value of that
 * point's coordinate. Parsing reuses init for the common fields and slices the trailing array by
 * the part offsets it returns. Writing appends the same block after the base layout.
 */
package gis.shared.shapefile;

import de.gallanix.gis.gisterm.geometry.BasicCoordinateSequence;
import de.gallanix.lib.tools.number.NumberConversions;

import java.util.List;

abstract class AbstractExtendedArcBoxedParts extends AbstractArcBoxedParts {

	protected AbstractExtendedArcBoxedParts() {
	}

	public AbstractExtendedArcBoxedParts(ArcBox box, List<ArcPart> parts) {
		super(box, parts);
	}

	protected AbstractExtendedArcBoxedParts(byte[] rec) {
		// The null box and list are replaced at once by init, which sets both.
		super(null, null);
		// read common fields from ArcBoxedParts
		final int[] partOffsets = init(rec);

		final int partCount = getNumParts();
		final int pointCount = getNumPoints();
		// Base record size, where the trailing block begins.
		int offset = super.getNumBytes();
		// E.g. 1 part and 3 points give a base size of 44 + 4 + 48 = 96, so at least 96 + 16 + 24
		// = 136 bytes are needed.
		if ((long) offset + 16L + 8L * pointCount > rec.length) {
			throw new IllegalArgumentException("Record of " + rec.length
					+ " bytes too short for " + pointCount + " points");
		}

		// read Z boundaries
		getBoundingBox().setMinZ(NumberConversions.convertLittleEndianBytesToDouble(rec, offset));
		getBoundingBox().setMaxZ(NumberConversions.convertLittleEndianBytesToDouble(rec, offset + 8));
		offset += 16;

		// read zPoints
		final double[] zArray = new double[pointCount];

		for (int i = 0; i < pointCount; i++) {
			zArray[i] = NumberConversions.convertLittleEndianBytesToDouble(rec, offset + i * 8);
		}

		int fromIdx = 0;
		int toIdx = 0;
		final int lastIndex = partCount - 1;
		// For offsets {0, 2} and 5 points, part 0 takes values 0 and 1 and part 1 takes values 2
		// to 4; init has already checked that the bounds are ordered.
		for (int i = 0; i < partCount; i++) {
			// read z array information which contains different z lengths.
			// initial 'toIdx' value like 0 doesn't matter here because
		    // it is ensured by the following if block that 'toIdx' is initialized
		    // correctly.
			fromIdx = partOffsets[i];

			if (i < lastIndex) {
				toIdx = partOffsets[i + 1];
			}else {
			    toIdx = pointCount;
			}

			int p = 0;

			final double[]zs =  new double[toIdx-fromIdx];
			for (int j = fromIdx; j < toIdx; j++) {
				zs[p++] = zArray[j];
			}

			// set the z values to the part coordinates.
			final ArcPart arcPart = getPart(i);
			final BasicCoordinateSequence coordinates = arcPart.getCoordinates();
			coordinates.setZs(zs);
		}
	}

	@Override
	public byte[] toNativeFormat() {
		// The base method allocates through the overridden getNumBytes, so the buffer already has
		// room for the trailing block written here.
		final byte[] buffer = super.toNativeFormat();
		int offset = super.getNumBytes();
		NumberConversions.convertDoubleToLittleEndianBytes(buffer, offset, getBoundingBox().getMinZ());
		offset += 8;
		NumberConversions.convertDoubleToLittleEndianBytes(buffer, offset, getBoundingBox().getMaxZ());
		offset += 8;

		for (int i = 0; i < getNumParts(); i++) {
			offset = writePart(getPart(i), buffer, offset);
		}
		return buffer;
	}

	private int writePart(ArcPart part, final byte[] buffer, int initialOffset) {
		int offset = initialOffset;
		final double[] zs = part.getCoordinates().getZs();
		for (int i = 0; i < zs.length; i++) {
			NumberConversions.convertDoubleToLittleEndianBytes(buffer, offset, zs[i]);
			offset += 8;
		}
		return offset;
	}

	@Override
	public int getNumBytes() {
		return super.getNumBytes() + 16 + getNumPoints() * 8;
	}
}
