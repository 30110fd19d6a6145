/*
 * Checks that a raster reports the envelope last set, not the one given to its constructor.
 */
package de.gallanix.gis.core.geometry.basic;

import static org.junit.Assert.assertEquals;

import com.vividsolutions.jts.geom.Envelope;

import org.junit.Test;

public class RasterTest
{
  @Test
  public void envelopeFollowsSetEnvelope()
  {
    Raster raster = new Raster(1, 1, 0, 0, new Envelope(0, 10, 0, 10), 1, 1, 256, true,
        Raster.FORMAT_PNG, new byte[0]);
    // Asks for the envelope once before the change, so an envelope obtained earlier cannot stand
    // in for the new one.
    raster.getEnvelopeInternal();
    raster.setEnvelope(new Envelope(20, 30, 20, 30));
    assertEquals(new Envelope(20, 30, 20, 30), raster.getEnvelopeInternal());
  }
}
