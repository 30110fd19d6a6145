/*
 * Connects the WMS client to the rule's server, finds the districts layer and renders it twice
 * into 220 by 220 pixel images. One render covers a district; the other is shifted far east. The
 * same WmsImageQuery serves both renders, so the images differ only by their box. The test reads
 * the alpha of one pixel to tell drawn from empty.
 */
package de.gallanix.gis.services.wms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.net.URL;

import org.junit.Rule;
import org.junit.Test;

import com.vividsolutions.jts.geom.Envelope;

import gis.gisterm.gcore.WorldBox;

import de.gallanix.gis.services.wms.capabilities.WmsServerDescription;
import de.gallanix.gis.services.wms.capabilities.WmsServerRequestHandler;
import de.gallanix.gis.services.wms.request.WmsImageQuery;
import de.gallanix.gis.webmapclient.query.ImageQueryParameters;
import net.gallanix.commons.core.progress.NonCancelable;
import net.gallanix.commons.core.progress.NullProgressMonitor;
import webmapserver.WebMapServerStandInRule;

public class WmsStandInServerTest {

  @Rule
  public final WebMapServerStandInRule server = new WebMapServerStandInRule();

  @Test
  public void connectsAndDrawsTheLayerInTheAskedBox() throws Exception {
    WmsWebMapService service = new WmsWebMapService(server.configuration().getWmsServiceConfiguration(),
        WebMapServerStandInRule.CONNECTIONS, null);
    WmsServerConfiguration serverConfiguration = (WmsServerConfiguration) service.getServerConfigurations()[0];
    WmsServerDescription description = (WmsServerDescription) service.connect(serverConfiguration, new NullProgressMonitor());
    WmsLayerDescription districts = (WmsLayerDescription) description.getLayerDescription(0).getLayer(0);
    assertEquals("districts", districts.getId());

    WmsImageQuery query = new WmsImageQuery(new WmsServerRequestHandler(serverConfiguration, WebMapServerStandInRule.CONNECTIONS, null),
        new WmsLayerQueryParameters(new URL(serverConfiguration.getUrlString()), description, districts));
    // 10 world units a pixel: pixel (60, 160) is the world point (1605, 1495) in the district South West
    BufferedImage inside = image(query, new Envelope(1000, 3200, 900, 3100));
    // getRGB returns packed ARGB, so an unsigned shift right by 24 leaves the alpha from 0 to 255.
    // A value above 0 means something was drawn at that pixel.
    assertTrue(inside.getRGB(60, 160) >>> 24 > 0);
    // Moving the box 4000 units east puts pixel (60, 160) at world point (5605, 1495), where the
    // test expects no district, so its alpha must be 0.
    BufferedImage outside = image(query, new Envelope(5000, 7200, 900, 3100));
    assertEquals(0, outside.getRGB(60, 160) >>> 24);
  }

  /**
   * Renders the query for the given box into a 220 by 220 image. The cast assumes the world image
   * holds a BufferedImage.
   */
  private static BufferedImage image(WmsImageQuery query, Envelope box) throws Exception {
    return (BufferedImage) query.executeImageQuery(new ImageQueryParameters(new Dimension(220, 220), new WorldBox(box), 96, null),
        NonCancelable.getInstance(), null).getWorldImage().getImage();
  }
}
