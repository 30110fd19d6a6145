/*
 * Turns a location string of four brace-wrapped fields into a WebMapLocation. It checks the
 * overall format, then the server URL, then that the service name is not empty, and reports each
 * failure as a DisyParseException.
 */
package gis.spatialadapter.adapters.jdbcrips.geometry.webmap;

import de.gallanix.lib.tools.exception.DisyParseException;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebMapLocationParser {

  private static final String GROUP_PATTERN = "\\{([^}]*)\\}";
  private static final Pattern LOCATION_PATTERN = Pattern.compile(
      GROUP_PATTERN + GROUP_PATTERN + GROUP_PATTERN + GROUP_PATTERN);

  /**
   * Parses a Web-Map Service location from the given location-string.
   */
  public WebMapLocation parse(String location) throws DisyParseException {
    Matcher matcher = LOCATION_PATTERN.matcher(location);
    // matches() requires the entire string to be exactly four fields, so "{t}{u}{s}" with only
    // three fields is rejected.
    if (!matcher.matches()) {
      throw new DisyParseException("Illegal format for WebMap location: '" + location + "'");
    }
    String typeName = matcher.group(1);
    String serverUrl = matcher.group(2);
    String serviceName = matcher.group(3);
    String layerName = matcher.group(4);
    URL url;
    try {
      url = new URL(serverUrl);
    } catch (MalformedURLException e) {
      throw new DisyParseException("Illegal format for WebMap server url: '" + serverUrl + "'", e);
    }
    // Type and layer names may be empty, an empty layer meaning the complete service, but an empty
    // service name is refused.
    if (serviceName.length() == 0) {
      throw new DisyParseException("Illegal format for WebMap location: '" + location + "' - service name is empty");
    }
    return new WebMapLocation(typeName, url, serviceName, layerName);
  }
}
