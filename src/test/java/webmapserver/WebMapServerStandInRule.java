package webmapserver;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;

import de.gallanix.cadenza.core.config.ConfigurationReader;
import de.gallanix.cadenza.core.config.ConfigurationSettings;
import de.gallanix.gis.gisterm.connection.http.HttpConnectionFactory;
import de.gallanix.gis.gisterm.connection.http.IHttpConnectionFactoryFactory;
import de.gallanix.gis.webmapclient.config.generated.IWebMapClientConfiguration;

/**
 * Starts the stand-in web map server on a free loopback port over a copy of the sample shapefile,
 * and reads a web map client configuration naming it, as the program reads webmapclient-config.xml.
 */
public class WebMapServerStandInRule extends ExternalResource {

  /** The program's connection factory, connecting directly (no platform holds a proxy setting here). */
  public static final IHttpConnectionFactoryFactory CONNECTIONS = proxyProvider -> new HttpConnectionFactory(() -> null);

  private final TemporaryFolder folder = new TemporaryFolder();
  private WebMapServerStandIn server;
  private File data;
  private String url;

  @Override
  protected void before() throws Throwable {
    folder.create();
    data = folder.newFolder("samples");
    for (String extension : new String[] { ".shp", ".shx", ".dbf" }) {
      Files.copy(new File("config/samples/districts" + extension).toPath(), new File(data, "districts" + extension).toPath(),
          StandardCopyOption.REPLACE_EXISTING);
    }
    restart();
  }

  /** Starts a new server on the same port that reads the shapefiles again from the folder. */
  public void restart() throws IOException {
    int port = 0;
    if (server != null) {
      server.stop();
      port = Integer.parseInt(url.substring(url.lastIndexOf(':') + 1));
    }
    server = new WebMapServerStandIn(data, "EPSG:31467");
    url = "http://localhost:" + server.start("localhost", port);
  }

  @Override
  protected void after() {
    server.stop();
    folder.delete();
  }

  public IWebMapClientConfiguration configuration() throws IOException {
    File file = folder.newFile();
    Files.write(file.toPath(), ("<webMapClientConfiguration>"
        + "<wmsServiceConfiguration><wmsServerConfiguration><url>" + url + "/wms</url><printname>WMS</printname>"
        + "</wmsServerConfiguration></wmsServiceConfiguration>"
        + "<wfsServiceConfiguration><maxFeatureCount>100</maxFeatureCount><wfsServerConfiguration><url>" + url
        + "/wfs</url><printname>WFS</printname></wfsServerConfiguration></wfsServiceConfiguration>"
        + "<arcImsServiceConfiguration><arcImsServerConfiguration><url>" + url + "/arcims</url><printname>ArcIMS</printname>"
        + "</arcImsServerConfiguration></arcImsServiceConfiguration></webMapClientConfiguration>").getBytes(StandardCharsets.UTF_8));
    return (IWebMapClientConfiguration) new ConfigurationReader(new ConfigurationSettings()).getConfiguration(file.toURI().toURL(),
        IWebMapClientConfiguration.class.getPackage().getName());
  }
}
