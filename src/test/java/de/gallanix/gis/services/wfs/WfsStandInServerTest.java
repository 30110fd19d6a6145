/*
 * Exercises the WFS client end to end against the rule's server. It connects to read the districts
 * layer description and fetches the features in a box. It then deletes the one feature found
 * through a transaction, restarts the server and fetches again. Both reads go through getFeatures
 * with the same handler and box, so the counts 1 and 0 compare directly. The test expects the
 * deletion to outlast the restart.
 */
package de.gallanix.gis.services.wfs;

import static org.junit.Assert.assertEquals;

import org.dom4j.Document;
import org.junit.Rule;
import org.junit.Test;

import com.vividsolutions.jts.geom.Envelope;

import de.gallanix.gis.gisterm.wfs.edit.transaction.WfsTransactionExecuter;
import de.gallanix.gis.gisterm.wfs.edit.transaction.WfsTransactionFactory;
import de.gallanix.gis.services.wfs.capabilities.layer.WfsLayerDescription;
import de.gallanix.gis.services.wfs.capabilities.server.WfsServerConfiguration;
import de.gallanix.gis.services.wfs.capabilities.server.WfsServerDescription;
import de.gallanix.gis.services.wfs.layer.WfsGmlFeatureProxyReader;
import de.gallanix.gis.services.wfs.query.WfsRequestHandler;
import de.gallanix.gis.webmapclient.geotools.IGeoToolsBasedFeatureProxy;
import de.gallanix.gis.webmapclient.request.TransactionWebMapRequestContext;
import gis.gisterm.gcore.WorldBox;
import de.gallanix.gis.gisterm.map.theme.ThemeLayerId;
import net.gallanix.commons.core.progress.NonCancelable;
import net.gallanix.commons.core.progress.NullProgressMonitor;
import webmapserver.WebMapServerStandInRule;

public class WfsStandInServerTest {

  /**
   * One theme layer id is shared by both read requests and the transaction context.
   */
  private static final ThemeLayerId THEME_LAYER = new ThemeLayerId(null, "districts");

  @Rule
  public final WebMapServerStandInRule server = new WebMapServerStandInRule();

  @Test
  public void readsFeaturesInTheBoxAndDeletesOneForGood() throws Exception {
    WfsWebMapService service = new WfsWebMapService(server.configuration().getWfsServiceConfiguration(),
        WebMapServerStandInRule.CONNECTIONS, null);
    WfsServerConfiguration serverConfiguration = (WfsServerConfiguration) service.getServerConfigurations()[0];
    WfsLayerDescription districts = (WfsLayerDescription) ((WfsServerDescription) service.connect(serverConfiguration,
        new NullProgressMonitor())).getLayerDescription(0);
    assertEquals("the_geom", districts.getGeometryAttributeName());
    // The handler takes 100 as its second argument and the rule's connections. It serves both
    // reads and the delete.
    WfsRequestHandler handler = new WfsRequestHandler(serverConfiguration, 100, WebMapServerStandInRule.CONNECTIONS, null);

    IGeoToolsBasedFeatureProxy[] found = getFeatures(handler, districts);
    assertEquals(1, found.length);
    assertEquals("South West", found[0].getAttributeValue("NAME"));

    // The delete document names the feature by its GeoTools id together with the layer's feature
    // type id.
    Document delete = new WfsTransactionFactory().createDeleteTransactionDocument(new String[] { found[0].getGeoToolsId() },
        districts.getFeatureTypeId());
    // The transaction goes to the POST online resource that the server's metadata gives for
    // transaction requests. Its response is passed to
    // WfsTransactionExecuter.checkTransactionResponse before the restart.
    WfsTransactionExecuter.checkTransactionResponse(handler.performPostRequest(delete, serverConfiguration.getMetadata()
        .getTransactionRequestMetadata().getOnlineResource().getPostOnlineResource(), new NullProgressMonitor(), new TransactionWebMapRequestContext(THEME_LAYER)));
    // The restart falls between the delete and the second read, so the count of 0 is measured on
    // the restarted server.
    server.restart();
    assertEquals(0, getFeatures(handler, districts).length);
  }

  /**
   * Sends a GetFeature request for districts in the box x 1500 to 1600, y 1400 to 1500 and turns
   * the GML answer into feature proxies, using the layer's attributes and id. NonCancelable means
   * the request is never cancelled.
   */
  private static IGeoToolsBasedFeatureProxy[] getFeatures(WfsRequestHandler handler, WfsLayerDescription districts)
      throws Exception {
    return WfsGmlFeatureProxyReader.readGmlFeatureProxies(handler.performGetFeatureRequest(districts,
        new WorldBox(new Envelope(1500, 1600, 1400, 1500)), NonCancelable.getInstance(), THEME_LAYER), districts.getAttributes(),
        districts.getId());
  }
}
