/*
 * Builds the query parameters for WFS requests sent by HTTP GET, as arrays of name/value pairs for
 * GetCapabilities, DescribeFeatureType and a bounding-box GetFeature.
 */
package de.gallanix.gis.services.wfs.query;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;

import net.gallanix.commons.core.string.StringConcatenationBuilder;

import org.apache.commons.httpclient.NameValuePair;

public class WfsGetRequestFactory implements IWfsConstants {

  public static NameValuePair[] createGetCapabilitiesRequest() {
    // GetCapabilities carries no VERSION parameter, unlike the other two requests.
    return new NameValuePair[] {
        new NameValuePair(REQUEST_PARAMETER_NAME, GET_CAPABILITIES_VALUE),
        WFS_SERVICE_PARAMETER };
  }

  public static NameValuePair[] createDescribeFeatureTypeRequest(String[] layerIds) {
    // Layer ids are joined with comma separators into one TYPENAME value; for example, ids a and b
    // give a,b.
    StringConcatenationBuilder builder = new StringConcatenationBuilder(",");
    for (int i = 0; i < layerIds.length; i++) {
      builder.append(layerIds[i]);
    }
    String typeParameterValue = builder.getString();
    return new NameValuePair[] {
        new NameValuePair("REQUEST", "DescribeFeatureType"),
        VERSION_PARAMETER,
        WFS_SERVICE_PARAMETER,
        new NameValuePair(TYPENAME_PARAMETER_NAME, typeParameterValue) };
  }

  public static NameValuePair[] createGetFeatureRequestParameters(
      String typeName,
      IWorldBox box) {
    // The BBOX order is ulx, lry, lrx, uly; with ulx 0, uly 10, lrx 20, lry 5 this gives
    // 0,5,20,10. No SRS is sent with it.
    String coordinates = box.getUlx() + "," + box.getLry() + "," + box.getLrx() + "," + box.getUly();
    return new NameValuePair[] {
        new NameValuePair("REQUEST", "GetFeature"),
        VERSION_PARAMETER,
        WFS_SERVICE_PARAMETER,
        new NameValuePair(TYPENAME_PARAMETER_NAME, typeName),
        new NameValuePair("BBOX", coordinates)
    };
  }
}
