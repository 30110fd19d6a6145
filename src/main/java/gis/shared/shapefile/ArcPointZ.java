/*
 * Point record with z at offset 20 and m at offset 28, 36 bytes in all. m is read only when the
 * record has room past z; otherwise it stays 0.
 */
package gis.shared.shapefile;

import de.gallanix.gis.gisterm.shapefile.ShapeType;
import de.gallanix.lib.tools.number.NumberConversions;

public class ArcPointZ extends ArcPoint {

  private final double z;

  private final double m;

  public ArcPointZ(byte[] rec) {
    super(rec);
    this.z = NumberConversions.convertLittleEndianBytesToDouble(rec, super.getNumBytes());
    // A record that ends right after z (28 bytes) leaves m at 0, as the x, y, z constructor also
    // does.
    if (rec.length > super.getNumBytes() + 8) {
      this.m = NumberConversions.convertLittleEndianBytesToDouble(rec, super.getNumBytes() + 8);
    } else {
      this.m = 0;
    }
  }

  public ArcPointZ(double x, double y, double z) {
    super(x, y);
    this.z = z;
    this.m = 0;
  }

  @Override
  public ShapeType getShapeTypeEnum() {
    return ShapeType.POINT_Z;
  }

  public double getZCoord() {
    return z;
  }

  public double getMCoord() {
    return m;
  }

  @Override
  public byte[] toNativeFormat() {
    // The inherited allocation uses this class's getNumBytes(), giving 36 bytes, so m is always
    // written, as 0 when none was read.
    byte[] rec = super.toNativeFormat();
    int offset = super.getNumBytes();

    NumberConversions.convertDoubleToLittleEndianBytes(rec, offset, this.z);
    offset += 8;

    NumberConversions.convertDoubleToLittleEndianBytes(rec, offset, this.m);
    return rec;
  }

  @Override
  public int getNumBytes() {
    return super.getNumBytes() + 16;
  }

  @Override
  public String toString() {
    return "ArcPointZ{" + x + ";" + y + ";" + z + "}"; //$NON-NLS-2$
  }
}
