/*
 * Writes the RIPS adapter type through Java serialization and reads it back. The test expects the
 * very same constant instance rather than an equal copy, so == comparisons against registered
 * types still hold after deserialization.
 */
package gis.gisterm.geodata;

import static org.junit.Assert.assertSame;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

/** Adapter types that come back from serialization. */
public class GeoAdapterTypeTest
{
  @Test
  public void deserializedTypeIsTheRegisteredConstant() throws Exception
  {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try (ObjectOutputStream out = new ObjectOutputStream(bytes))
    {
      out.writeObject(GeoAdapterType.RIPS);
    }
    try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())))
    {
      assertSame(GeoAdapterType.RIPS, in.readObject());
    }
  }
}
