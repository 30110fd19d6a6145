/*
 * Checks that the adaptor name OraSpatialAdaptor selects an Oracle spatial connect request.
 */
package gis.gistermserver.management;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ConnectRequestTest
{
  @Test
  public void adaptorSpellingFindsOracleFactory()
  {
    assertTrue(ConnectRequest.getFor("OraSpatialAdaptor", null) instanceof OracleSpatialConnectRequest);
  }
}
