package gis.shared.shapefile;

import de.gallanix.gis.gisterm.shapefile.ShapeType;
import de.gallanix.lib.tools.number.NumberConversions;

import net.gallanix.commons.core.util.ObjectUtilities;

/**
 * <p>
 * Notes on the representation of points in an Arc Shapefile
 * </p>
 * <pre>
 * ShapeType=POINT Point {
 *    Double x;
 *    Double y; }
 * </pre>
 */
public class ArcPoint extends AbstractArcGeometry {

  public final double x;
  public final double y;

  public ArcPoint(double x, double y) {
    this.x = x;
    this.y = y;
  }

  /**
   * Constructor for loading ArcPoint from shapefile
   */
  public ArcPoint(byte[] rec) {
    // Bytes 0 to 3 hold the shape type, so x starts at byte 4 and y at byte 12.
    this.x = NumberConversions.convertLittleEndianBytesToDouble(rec, 4);
    this.y = NumberConversions.convertLittleEndianBytesToDouble(rec, 12);
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof ArcPoint)) {
      return false;
    }
    ArcPoint other = (ArcPoint) obj;
    return ObjectUtilities.equals(other.x, x) && ObjectUtilities.equals(other.y, y);
  }

  @Override
  public ShapeType getShapeTypeEnum() {
    return ShapeType.POINT;
  }

  @Override
  public int getNumPoints() {
    return 1;
  }

  @Override
  public ArcBox getBoundingBox() {
    // A point's box is degenerate: its minimum and maximum are the same coordinate.
    return new ArcBox(x, this.y, x, this.y);
  }

  public APoint getPoint() {
    return new APoint(x, this.y);
  }

  public double getXCoord() {
    return x;
  }

  public double getYCoord() {
    return y;
  }

  @Override
  public byte[] toNativeFormat() {
    // getNumBytes() can be overridden, so subclasses get a longer array and fill the bytes past 20
    // themselves.
    byte[] rec = new byte[getNumBytes()];

    // point type
    NumberConversions.convertIntToLittleEndianBytes(rec, 0, getShapeType());

    // x coord
    NumberConversions.convertDoubleToLittleEndianBytes(rec, 4, this.x);

    // y coord
    NumberConversions.convertDoubleToLittleEndianBytes(rec, 12, this.y);

    return rec;
  }

  @Override
  public int getNumBytes() {
    // point type [4 bytes] +
    // x coord [8 bytes] +
    // y coord [8 bytes]
    return 20;
  }

  @Override
  public String toString() {
    return "ArcPoint{" + x + ";" + y + "}"; //$NON-NLS-2$
  }

  @Override
  public int getNumParts() {
    return 1;
  }
}
