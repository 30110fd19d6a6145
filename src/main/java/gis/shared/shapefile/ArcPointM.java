/*
 * Extends the 20-byte point record with one measure double at offset 20, making 28 bytes.
 */
package gis.shared.shapefile;

import de.gallanix.gis.gisterm.shapefile.ShapeType;
import de.gallanix.lib.tools.number.NumberConversions;

public class ArcPointM extends ArcPoint {

  private final double m;

  public ArcPointM(byte[] rec) {
    super(rec);
    this.m = NumberConversions.convertLittleEndianBytesToDouble(rec, super.getNumBytes());
  }

  public ArcPointM(double x, double y, double m) {
    super(x, y);
    this.m = m;
  }

  @Override
  public ShapeType getShapeTypeEnum() {
    return ShapeType.POINT_M;
  }

  public double getMCoord() {
    return m;
  }

  @Override
  public byte[] toNativeFormat() {
    // ArcPoint sizes its buffer with the overridden getNumBytes(), so the buffer is 28 bytes and
    // the measure fits at offset 20.
    byte[] rec = super.toNativeFormat();
    NumberConversions.convertDoubleToLittleEndianBytes(rec, super.getNumBytes(), m);
    return rec;
  }

  @Override
  public int getNumBytes() {
    return super.getNumBytes() + 8;
  }

  @Override
  public String toString() {
    return "ArcPointM{" + x + ";" + y + ";" + m + "}"; //$NON-NLS-2$
  }

}
