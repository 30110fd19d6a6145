/*
 * Feeds small capabilities fragments to WmsV110Parser and checks two reading rules. A ScaleHint
 * with only a min attribute still yields a layer. The POST address of a request comes from the
 * OnlineResource inside its Post element.
 */
package de.gallanix.gis.services.wms.capabilities.base;

import static org.junit.Assert.assertEquals;

import de.gallanix.gis.services.wms.WmsLayerDescription;
import de.gallanix.gis.services.wms.capabilities.WmsRequestDescription;
import de.gallanix.gis.services.wms.capabilities.WmsV110Parser;

import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.junit.Test;

public class AbstractWmsParserTest {

  @Test
  public void layerWithScaleHintWithoutMaxIsRead() throws Exception {
    // The ScaleHint has no max attribute, yet the layer must still be read, with its Name as id.
    Element element = DocumentHelper.parseText(
        "<Layer><Name>districts</Name><ScaleHint min=\"0\"/></Layer>").getRootElement();
    WmsLayerDescription layer = new WmsV110Parser().readLayer(element, null);
    assertEquals("districts", layer.getId());
  }

  @Test
  public void postAddressOfA11RequestIsReadFromItsOnlineResource() throws Exception {
    // The Get and Post addresses differ only by the trailing question mark, so the assertion shows
    // which of the two the parser took.
    Element request = DocumentHelper.parseText(
        "<Request xmlns:xlink=\"http://www.w3.org/1999/xlink\"><GetMap><Format>image/png</Format><DCPType><HTTP>"
            + "<Get><OnlineResource xlink:href=\"http://localhost:8089/wms?\"/></Get>"
            + "<Post><OnlineResource xlink:href=\"http://localhost:8089/wms\"/></Post>"
            + "</HTTP></DCPType></GetMap></Request>").getRootElement();
    WmsRequestDescription description = new WmsV110Parser().readRequestDescription(request, "GetMap");
    assertEquals("http://localhost:8089/wms", description.getPostOnlineResource());
  }
}
