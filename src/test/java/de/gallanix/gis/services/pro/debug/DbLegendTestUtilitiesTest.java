package de.gallanix.gis.services.pro.debug;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.sql.SQLException;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

/** The legend test connections reach the host that gis.legendtest.host names. */
public class DbLegendTestUtilitiesTest
{
  @Test
  public void legendTestConnectionsGoToTheNamedHost() throws Exception
  {
    System.setProperty("gis.legendtest.host", "localhost"); //$NON-NLS-1$ //$NON-NLS-2$
    try (ServerSocket database = new ServerSocket(1521, 5, InetAddress.getByName("localhost"))) //$NON-NLS-1$
    {
      AtomicInteger accepted = new AtomicInteger();
      Thread server = new Thread(() -> {
        try
        {
          while (true)
          {
            // no database here: each connection is closed at once
            Socket socket = database.accept();
            accepted.incrementAndGet();
            socket.close();
          }
        }
        catch (Exception closed)
        {
          // the test is over
        }
      });
      server.start();
      try
      {
        DbLegendTestUtilities.createGisTermTestConnectionOldLegendSchema();
        fail("no database answers"); //$NON-NLS-1$
      }
      catch (SQLException expected)
      {
        // the driver's connection message
      }
      int afterOld = accepted.get();
      try
      {
        DbLegendTestUtilities.createGisTermTestConnectionNewLegendSchema();
        fail("no database answers"); //$NON-NLS-1$
      }
      catch (SQLException expected)
      {
        // the driver's connection message
      }
      assertTrue(afterOld > 0);
      assertTrue(accepted.get() > afterOld);
    }
  }
}
