package de.gallanix.gis.services.wms.capabilities.base;

import static org.junit.Assert.assertEquals;

import de.gallanix.gis.services.wms.WmsLayerDescription;
import de.gallanix.gis.services.wms.capabilities.WmsV110Parser;

import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.junit.Test;

public class AbstractWmsParserTest {

  @Test
  public void layerWithScaleHintWithoutMaxIsRead() throws Exception {
    Element element = DocumentHelper.parseText(
        "<Layer><Name>districts</Name><ScaleHint min=\"0\"/></Layer>").getRootElement();
    WmsLayerDescription layer = new WmsV110Parser().readLayer(element, null);
    assertEquals("districts", layer.getId());
  }
}
