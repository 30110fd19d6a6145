package gis.spatialadapter.util;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;

import org.junit.Test;

/** Reads of values that the stream does not hold in full. */
public class ArbitraryByteOrderDataInputTest
{
  @Test(expected = EOFException.class)
  public void intCutShortByTheEndOfTheStreamIsNotRead() throws IOException
  {
    new ArbitraryByteOrderDataInput(new ByteArrayInputStream(new byte[] {0, 1})).readInt();
  }
}
