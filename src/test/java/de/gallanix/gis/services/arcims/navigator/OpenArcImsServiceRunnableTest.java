/*
 * Checks that opening an ArcIMS service at an address that cannot be reached makes run throw
 * InvocationTargetException.
 */
package de.gallanix.gis.services.arcims.navigator;

import java.lang.reflect.InvocationTargetException;

import org.junit.Test;

import de.gallanix.cadenza.core.navigator.DefaultNodeData;
import de.gallanix.cadenza.core.navigator.NodeId;
import de.gallanix.gis.gisterm.connection.http.HttpConnectionFactory;
import de.gallanix.gis.gisterm.connection.http.IHttpConnectionFactoryExtension;
import net.gallanix.commons.core.progress.NullProgressMonitor;

public class OpenArcImsServiceRunnableTest {

  @Test(expected = InvocationTargetException.class)
  public void anUnreachableServerFailsTheRun() throws Exception {
    // The extension ignores its argument and returns a factory built from a supplier of null. The
    // node id holds the service URL on localhost port 1, where the connection cannot succeed.
    IHttpConnectionFactoryExtension connections = proxyProvider -> new HttpConnectionFactory(() -> null);
    new OpenArcImsServiceRunnable(new DefaultNodeData(null, new NodeId("http://localhost:1/arcims"), null, "ArcIMS", null), connections,
        null).run(new NullProgressMonitor());
  }
}
