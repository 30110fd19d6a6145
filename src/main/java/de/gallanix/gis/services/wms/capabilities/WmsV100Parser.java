/*
 * Parses WMS 1.0 capabilities with the shared AbstractWmsParser logic and the 1.0.0 constants.
 * Unlike the 1.1 parser, it reads online resources from an attribute of the element itself.
 */
package de.gallanix.gis.services.wms.capabilities;

import de.gallanix.gis.services.wms.capabilities.base.AbstractWmsParser;
import de.gallanix.gis.webmapclient.VersionNotSupportedException;

import org.dom4j.Element;

public class WmsV100Parser extends AbstractWmsParser {

  public WmsV100Parser() throws VersionNotSupportedException {
    // The 1.0.0 provider is always requested, even when startsWith has accepted a version such as
    // 1.0.7.
    super(WmsConstantsProviderFactory.getWmsConstantsProvider("1.0.0"));//$NON-NLS-1$
  }

  protected void init() {
  }

  @Override
  public boolean isVersionSupported(final String version) {
    if (version == null) {
      return false;
    }
    return version.startsWith("1.0");//$NON-NLS-1$
  }

  /**
   * returns the adress of an XML element representing an online resource
   */
  @Override
  protected String readOnlineResource(final Element getElement) {
    // Returns null when the attribute is absent instead of throwing, unlike the 1.1 parser.
    final String attributeName = getConstant("OnlineResource");//$NON-NLS-1$
    return getElement.attributeValue(attributeName);
  }
}
