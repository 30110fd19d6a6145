/*
 * Parses WMS 1.1.x capabilities with the shared AbstractWmsParser logic and the 1.1 constants.
 * Online resources are read from the href attribute of a child OnlineResource element.
 */
package de.gallanix.gis.services.wms.capabilities;

import de.gallanix.gis.services.wms.capabilities.base.AbstractWmsParser;
import de.gallanix.gis.webmapclient.VersionNotSupportedException;

import org.dom4j.Element;

public class WmsV110Parser extends AbstractWmsParser {

  private static final String IMPLEMENTED_VERSION = "1.1.0";//$NON-NLS-1$

  public WmsV110Parser() throws VersionNotSupportedException {
    // Versions 1.1.0, 1.1.1 and 1.1.2 all select the same provider, so 1.1.0 stands for all three.
    super(WmsConstantsProviderFactory.getWmsConstantsProvider(IMPLEMENTED_VERSION));
  }

  @Override
  public boolean isVersionSupported(final String version) {
    return "1.1.0".equals(version) || "1.1.1".equals(version) //$NON-NLS-1$ //$NON-NLS-2$
        || "1.1.2".equals(version);//$NON-NLS-1$
  }

  /**
   * returns the adress / URL of an XML element representing an online resource
   */
  @Override
  protected String readOnlineResource(final Element element)
      throws WmsCapabilitiesParseException {
    // If the element has a child OnlineResource whose href attribute is /wms, the result is /wms.
    // A missing child raises WmsCapabilitiesParseException, while a child without href gives null.
    final Element onlineResourceElement = element.element(getConstant("OnlineResource"));//$NON-NLS-1$
    if (onlineResourceElement != null) {
      return onlineResourceElement.attributeValue(getConstant("href"));//$NON-NLS-1$
    }
    throw new WmsCapabilitiesParseException("OnlineResource Element expected.");//$NON-NLS-1$
  }
}
