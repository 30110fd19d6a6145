/*
 * Builds dom4j XPath objects in which the prefix "wfs" is bound to the WFS namespace URI, so
 * expressions such as "//wfs:FeatureType" match namespaced WFS elements.
 */
package de.gallanix.gis.services.wfs.capabilities;

import de.gallanix.gis.services.wfs.query.IWfsConstants;

import org.dom4j.XPath;
import org.dom4j.xpath.DefaultXPath;
import org.jaxen.NamespaceContext;
import org.jaxen.SimpleNamespaceContext;

public class WfsReaderUtilities {

  /**
   * One static context is shared by every XPath created here.
   */
  private static final NamespaceContext WFS_NAMESPACE_CONTEXT = new SimpleNamespaceContext() {
    {
      addNamespace("wfs", IWfsConstants.WFS_NAMESPACE.getURI());
    }
  };

  public static XPath createWfsXPath(final String xPathExpression) {
    final DefaultXPath xPath = new DefaultXPath(xPathExpression);
    xPath.setNamespaceContext(WFS_NAMESPACE_CONTEXT);
    return xPath;
  }

}
