/*
 * A null-shape record: it has no parts, no points and an empty bounding box, and its native form
 * is only the 4-byte little-endian shape-type code.
 */
package gis.shared.shapefile;

import de.gallanix.gis.gisterm.shapefile.ShapeType;
import de.gallanix.lib.tools.number.NumberConversions;

public class ArcNull implements IArcEntity {

	@Override
	public ArcBox getBoundingBox() {
		return new ArcBox();
	}

	@Override
	public int getNumBytes() {
		return 4;
	}

	@Override
	public int getNumParts() {
		return 0;
	}

	@Override
	public int getNumPoints() {
		return 0;
	}

	@Override
	public ShapeType getShapeTypeEnum() {
		return ShapeType.NULL_SHAPE;
	}

	@Override
	public byte[] toNativeFormat() {
		byte[] rec = new byte[getNumBytes()];
		// Fills all four bytes of the record.
		NumberConversions.convertIntToLittleEndianBytes(rec, 0, getShapeTypeEnum().getValue());
		return rec;
	}

}
