/*
 * Holds the first element name found by sniffing, which must not be null.
 */
package de.gallanix.gis.webmapclient.util;

import net.gallanix.commons.core.util.Ensure;

public class XmlSnifferResult {
  private final String firstTagName;

  public XmlSnifferResult(String firstTagName) {
    Ensure.ensureArgumentNotNull(firstTagName);
    this.firstTagName = firstTagName;
  }

  public String getFirstTagName() {
    return firstTagName;
  }
}
