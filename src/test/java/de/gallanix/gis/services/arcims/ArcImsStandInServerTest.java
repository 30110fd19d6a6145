/*
 * Runs the ArcIMS client against the server that the rule starts for each test. It connects, walks
 * the service tree down to the districts layer, then sends a feature request for a small box and
 * parses the answer. The service and the request handler share the rule's CONNECTIONS, so both
 * reach the same server. The feature request document is built from the layer description that the
 * connect step returned.
 */
package de.gallanix.gis.services.arcims;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;

import com.vividsolutions.jts.geom.Envelope;

import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.gisterm.map.theme.ThemeLayerId;
import de.gallanix.gis.services.arcims.arcxml.features.ArcGetFeaturesDocumentHelper;
import de.gallanix.gis.services.arcims.hierarchy.ArcImsRequestHandler;
import de.gallanix.gis.services.arcims.hierarchy.IArcImsLayerDescription;
import de.gallanix.gis.services.arcims.hierarchy.service.ArcImsServiceLayerDescription;
import de.gallanix.gis.services.arcims.model.ArcFeature;
import de.gallanix.gis.webmapclient.IWebMapServerDescription;
import de.gallanix.gis.webmapclient.request.GetFeatureWebMapRequestContext;
import gis.gisterm.gcore.WorldBox;
import net.gallanix.commons.core.progress.NullProgressMonitor;
import webmapserver.WebMapServerStandInRule;

public class ArcImsStandInServerTest {

  @Rule
  public final WebMapServerStandInRule server = new WebMapServerStandInRule();

  @Test
  public void listsTheServiceLayersAndIdentifiesTheFeatureInTheBox() throws Exception {
    ArcImsWebMapService service = new ArcImsWebMapService(server.configuration().getArcImsServiceConfiguration(),
        WebMapServerStandInRule.CONNECTIONS, null);
    // connect is given the first server configuration and returns the description tree whose first
    // entry must be the samples service.
    IWebMapServerDescription description = service.connect(service.getServerConfigurations()[0], new NullProgressMonitor());
    ArcImsServiceLayerDescription samples = (ArcImsServiceLayerDescription) description.getLayerDescription(0);
    assertEquals("samples", samples.getServiceProperties().getServiceName());
    IArcImsLayerDescription districts = (IArcImsLayerDescription) samples.getLayer(0);
    assertEquals(GeometryType.SURFACE_WEB_MAP, districts.getThemeType());

    ArcGetFeaturesDocumentHelper helper = new ArcGetFeaturesDocumentHelper();
    // Asks the samples service for districts features in the box from x 1500 to 1600 and y 1400 to
    // 1500 (JTS Envelope takes x1, x2, y1, y2), with 10 as the last argument. The response is
    // parsed into a single ArcFeature.
    ArcFeature feature = helper.parseFeatureResponseDocument(new ArcImsRequestHandler(service.getServerConfigurations()[0],
        WebMapServerStandInRule.CONNECTIONS, null).performRequest("samples", helper.createFeatureRequestDocument(districts,
        new WorldBox(new Envelope(1500, 1600, 1400, 1500)), 10), new GetFeatureWebMapRequestContext(new ThemeLayerId(null, "districts"))));
    // The NAME field is located through getAttributeIndex, so the value check holds whatever the
    // field order.
    assertEquals("South West", feature.getFields()[feature.getAttributeIndex("NAME")].getValue());
  }
}
