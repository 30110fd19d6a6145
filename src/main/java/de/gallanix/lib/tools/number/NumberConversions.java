/*
 * Reads and writes ints, longs and doubles as bytes at an offset in a byte array, in big or little
 * endian order. The readers mask each byte with 0xff to undo sign extension before shifting. Longs
 * and doubles are handled as two little endian ints, low word first, and doubles go through their
 * IEEE bit pattern. Callers must supply four bytes from the offset, or eight for long and double,
 * else an ArrayIndexOutOfBoundsException follows.
 */
package de.gallanix.lib.tools.number;

/**
 * Reads and writes numbers as bytes in little or big endian order (as in shapefiles).
 */
public final class NumberConversions
{
  private NumberConversions()
  {
  }

  public static int convertBigEndianBytesToInt(final byte[] bytes, final int offset)
  {
    return ((bytes[offset] & 0xff) << 24) | ((bytes[offset + 1] & 0xff) << 16) | ((bytes[offset + 2] & 0xff) << 8)
        | (bytes[offset + 3] & 0xff);
  }

  public static int convertLittleEndianBytesToInt(final byte[] bytes, final int offset)
  {
    return ((bytes[offset + 3] & 0xff) << 24) | ((bytes[offset + 2] & 0xff) << 16)
        | ((bytes[offset + 1] & 0xff) << 8) | (bytes[offset] & 0xff);
  }

  public static long convertLittleEndianBytesToLong(final byte[] bytes, final int offset)
  {
    // The 0xffffffffL mask stops a negative low int from filling the high word with ones; e.g. a
    // low int of -1 becomes 0x00000000ffffffff before the high word is ORed in.
    return (convertLittleEndianBytesToInt(bytes, offset) & 0xffffffffL)
        | ((long) convertLittleEndianBytesToInt(bytes, offset + 4) << 32);
  }

  public static double convertLittleEndianBytesToDouble(final byte[] bytes, final int offset)
  {
    return Double.longBitsToDouble(convertLittleEndianBytesToLong(bytes, offset));
  }

  public static void convertIntToBigEndianBytes(final byte[] bytes, final int offset, final int value)
  {
    // Each byte cast keeps the low eight bits, so 0x01020304 is written as 01 02 03 04.
    bytes[offset] = (byte) (value >>> 24);
    bytes[offset + 1] = (byte) (value >>> 16);
    bytes[offset + 2] = (byte) (value >>> 8);
    bytes[offset + 3] = (byte) value;
  }

  public static void convertIntToLittleEndianBytes(final byte[] bytes, final int offset, final int value)
  {
    bytes[offset] = (byte) value;
    bytes[offset + 1] = (byte) (value >>> 8);
    bytes[offset + 2] = (byte) (value >>> 16);
    bytes[offset + 3] = (byte) (value >>> 24);
  }

  public static void convertDoubleToLittleEndianBytes(final byte[] bytes, final int offset, final double value)
  {
    final long bits = Double.doubleToLongBits(value);
    convertIntToLittleEndianBytes(bytes, offset, (int) bits);
    convertIntToLittleEndianBytes(bytes, offset + 4, (int) (bits >>> 32));
  }
}
