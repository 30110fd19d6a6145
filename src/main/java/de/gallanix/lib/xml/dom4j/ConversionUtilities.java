package de.gallanix.lib.xml.dom4j;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.dom4j.Element;
import org.dom4j.io.DOMReader;

/**
 * Converts between W3C DOM and dom4j.
 */
public final class ConversionUtilities
{
  private ConversionUtilities()
  {
  }

  /** @return a dom4j copy of the W3C element (with its children), detached from any document */
  public static Element createDom4J(final org.w3c.dom.Element element)
  {
    final org.w3c.dom.Document document;
    try
    {
      final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      factory.setNamespaceAware(true);
      document = factory.newDocumentBuilder().newDocument();
    }
    catch (final ParserConfigurationException e)
    {
      throw new IllegalStateException(e);
    }
    document.appendChild(document.importNode(element, true));
    final Element root = new DOMReader().read(document).getRootElement();
    root.detach();
    return root;
  }
}
