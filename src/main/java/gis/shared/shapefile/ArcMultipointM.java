/*
 * Adds per-point measures to a multipoint, reading them from and writing them to the record bytes
 * that follow the parent's layout. The M section holds a minimum and a maximum measure (8 bytes
 * each), then one little-endian double per point, so the loading constructor and toNativeFormat
 * both start at super.getNumBytes() and step by 8.
 */
package gis.shared.shapefile;

import de.gallanix.gis.gisterm.shapefile.ShapeType;
import de.gallanix.lib.tools.NumberUtilities;
import de.gallanix.lib.tools.number.NumberConversions;

public class ArcMultipointM extends ArcMultipoint {

  private final double minBound;
  private final double maxBound;
  private final double[] measures;

  /**
   * Constructor for loading MultipointM class from
   *  the shapefile
   */
  public ArcMultipointM(byte[] rec) {
    super(rec);

    int pointCount = getNumPoints();
    // super.getNumBytes() is needed here because this class overrides getNumBytes to include the M
    // section, and that value would point past the data.
    int offset = super.getNumBytes();

    minBound = NumberConversions.convertLittleEndianBytesToDouble(rec, offset);
    maxBound = NumberConversions.convertLittleEndianBytesToDouble(rec, offset + 8);

    offset += 16;
    measures = new double[pointCount];
    for (int i = 0; i < pointCount; i++) {
      measures[i] = NumberConversions.convertLittleEndianBytesToDouble(rec, offset + (i * 8));
    }
  }

  /**
   * Constructor for creating new MultipointM class from
   * given points and measures
   */
  public ArcMultipointM(APoint[] points, double[] measures) {
    super(points);

    this.measures = measures;
    // The range comes from the given array, but toNativeFormat reads measures[i] for each of
    // getNumPoints() points, so the array needs at least one entry per point.
    this.minBound = NumberUtilities.min(measures);
    this.maxBound = NumberUtilities.max(measures);
  }

  @Override
  public ShapeType getShapeTypeEnum() {
    return ShapeType.MULTI_POINT_M;
  }

  @Override
  public byte[] toNativeFormat() {
    byte[] buffer = super.toNativeFormat();
    int offset = super.getNumBytes();

    NumberConversions.convertDoubleToLittleEndianBytes(buffer, offset, minBound);
    NumberConversions.convertDoubleToLittleEndianBytes(buffer, offset + 8, maxBound);
    offset += 16;
    for (int i = 0; i < getNumPoints(); i++) {
      NumberConversions.convertDoubleToLittleEndianBytes(buffer, offset + (i * 8), measures[i]);
    }
    return buffer;
  }

  @Override
  public int getNumBytes() {
    // Example: 3 points add 16 + 3 * 8 = 40 bytes to the parent's size.
    return super.getNumBytes() + 16 + 8 * getNumPoints();
  }
}
