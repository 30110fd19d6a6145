/*
 * Reads primitive values from a wrapped stream in big- or little-endian order, chosen at runtime
 * through setByteOrder. Multi-byte reads copy the raw bytes into a shared 8-byte buffer, reverse
 * them when little-endian is set, and decode them with DataInputStream's big-endian readers. The
 * chosen order stays in effect for every later read until it is changed again, while single-byte
 * reads never reorder.
 */
package gis.spatialadapter.util;

import java.io.ByteArrayInputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Implementation of the Interface DataInput where the Input Stream has a
 * Runtime Depending Byte Order
 */
public class ArbitraryByteOrderDataInput implements DataInput {

    /**
     * <p>
     * Order is Little-endian
     */
    public final static byte ORDER_LITTLE_ENDIAN = 1;
    /**
     * <p>
     * Order is Big-endian
     */
    public final static byte ORDER_BIG_ENDIAN = 0;

    private final DataInputStream in;

    /**
     * Starts as big-endian, and any value other than ORDER_LITTLE_ENDIAN is read as big-endian
     * because only that constant triggers reversal.
     */
    private byte byteOrder = ORDER_BIG_ENDIAN;
    /**
     * Eight bytes fits the widest primitives, long and double, and every read reuses this buffer,
     * overwriting the previous value's bytes.
     */
    private final byte[] buf = new byte[8];

    public ArbitraryByteOrderDataInput(InputStream in) {
        this.in = new DataInputStream(in);
    }

    /**
     * Sets the ByteOrder for the next reading method
     * 
     * @param newByteOrder
     */
    public void setByteOrder(byte newByteOrder) {
        this.byteOrder = newByteOrder;
    }

    /**
     * Reverses in place by swapping inward from both ends, so off 0 and len 4 swaps 0 with 3, then
     * 1 with 2, and stops once i meets j.
     */
    private void reverseBytes(byte[] b, int off, int len) {
        int j = off + len - 1;
        for (int i = off; i < j; i++, j--) {
            byte swap = b[i];
            b[i] = b[j];
            b[j] = swap;
        }
    }

    /**
     * For little-endian the bytes 01 00 00 00 become 00 00 00 01, which readInt decodes as 1; a
     * stream ending early throws EOFException from readFully.
     */
    private DataInputStream prepareDataInput(int len) throws IOException {
        readFully(buf, 0, len);
        if (byteOrder == ORDER_LITTLE_ENDIAN) {
            reverseBytes(buf, 0, len);
        }
        // Wraps the whole buffer, but each caller makes one read of exactly len bytes, so stale
        // bytes past len are never decoded.
        return new DataInputStream(new ByteArrayInputStream(buf));
    }

    // Implementation starts here:

    public void readFully(byte[] b) throws IOException {
        readFully(b, 0, b.length);
    }

    public void readFully(byte[] b, int off, int len) throws IOException {
        in.readFully(b, off, len);
    }

    public int skipBytes(int n) throws IOException {
        // The underlying skip may skip fewer than n bytes, so callers get the count actually
        // skipped.
        return (int) in.skip(n);
    }

    public boolean readBoolean() throws IOException {
        return prepareDataInput(1).readBoolean();
    }

    public byte readByte() throws IOException {
        readFully(buf, 0, 1);
        return buf[0];
    }

    public int readUnsignedByte() throws IOException {
        readFully(buf, 0, 1);
        return buf[0] & 0xFF;
    }

    public short readShort() throws IOException {
        return prepareDataInput(2).readShort();
    }

    public int readUnsignedShort() throws IOException {
        return prepareDataInput(2).readUnsignedShort();
    }

    public char readChar() throws IOException {
        return prepareDataInput(2).readChar();
    }

    public int readInt() throws IOException {
        return prepareDataInput(4).readInt();
    }

    public long readLong() throws IOException {
        return prepareDataInput(8).readLong();
    }

    public float readFloat() throws IOException {
        return prepareDataInput(4).readFloat();
    }

    public double readDouble() throws IOException {
        return prepareDataInput(8).readDouble();
    }

    public String readLine() throws IOException {
        return null;
    }

    public String readUTF() throws IOException {
        return null;
    }

}
