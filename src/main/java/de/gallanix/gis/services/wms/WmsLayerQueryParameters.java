/*
 * Bundles what one WMS layer query needs: the server base URL, server description, layer
 * description, a query configuration and an optional SLD document. The query configuration is
 * created once here, using the map format the request factory prefers for the server's map request
 * description. The SLD is the only field that can change later.
 */
package de.gallanix.gis.services.wms;

import de.gallanix.gis.services.wms.capabilities.WmsServerDescription;
import de.gallanix.gis.services.wms.properties.WmsLayerQueryConfiguration;
import de.gallanix.gis.services.wms.request.WmsRequestFactory;

import java.net.URL;

import net.gallanix.commons.core.util.Ensure;

import org.dom4j.Document;

public class WmsLayerQueryParameters {

  private final URL serverBaseUrl;
  private final WmsServerDescription serverDescription;
  private final WmsLayerDescription wmsLayerDescription;
  private final WmsLayerQueryConfiguration queryConfiguration;
  /**
   * Null until setSld is called, so readers of getSldDocument must handle null.
   */
  private Document sldDocument;

  public WmsLayerQueryParameters(
      URL serverBaseUrl,
      WmsServerDescription serverDescription,
      WmsLayerDescription wmsLayerDescription) {
    Ensure.ensureArgumentNotNull(wmsLayerDescription);
    this.serverBaseUrl = serverBaseUrl;
    this.serverDescription = serverDescription;
    this.wmsLayerDescription = wmsLayerDescription;
    // The server description is dereferenced here even though it is not checked, so a null
    // description fails in this constructor.
    this.queryConfiguration = new WmsLayerQueryConfiguration(WmsRequestFactory.getPreferredMapFormat(serverDescription
        .getMapRequestDescription()));
  }

  public WmsLayerDescription getWmsLayerDescription() {
    return wmsLayerDescription;
  }

  public Document getSldDocument() {
    return sldDocument;
  }

  public URL getServerBaseUrl() {
    return serverBaseUrl;
  }

  public WmsServerDescription getServerDescription() {
    return serverDescription;
  }

  public final void setSld(Document sldDocument) {
    this.sldDocument = sldDocument;
  }

  public WmsLayerQueryConfiguration getQueryConfiguration() {
    return queryConfiguration;
  }
}
