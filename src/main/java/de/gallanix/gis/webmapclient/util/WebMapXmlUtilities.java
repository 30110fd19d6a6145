/*
 * Reads and writes bounding boxes as four numeric attributes of dom4j elements, and merges several
 * such boxes into one envelope.
 */
package de.gallanix.gis.webmapclient.util;

import com.vividsolutions.jts.geom.Envelope;

import de.gallanix.gis.gisterm.gfx.common.WorldBoxUnionBuilder;
import de.gallanix.gis.gisterm.gfx.util.WorldBoxUtilities;
import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.xml.dom4j.ElementUtilities;

import net.gallanix.commons.core.util.Ensure;

import org.dom4j.Element;

public class WebMapXmlUtilities {

  private WebMapXmlUtilities() {
    // Nothing to do
  }

  /**
   * All four attributes are required. The JTS Envelope constructor takes the x bounds first and
   * then the y bounds, so minx 1, miny 2, maxx 3, maxy 4 becomes Envelope(1, 3, 2, 4).
   */
  public static Envelope readEnvelopeFromAttributes(Element element) throws XmlParseException {
    Ensure.ensureArgumentNotNull(element);
    double xMin = ElementUtilities.getRequiredDoubleAttributeValue(
        element,
        IWebMapXmlConstants.ATTRIB_X_MIN,
        true);
    double yMin = ElementUtilities.getRequiredDoubleAttributeValue(
        element,
        IWebMapXmlConstants.ATTRIB_Y_MIN,
        true);
    double xMax = ElementUtilities.getRequiredDoubleAttributeValue(
        element,
        IWebMapXmlConstants.ATTRIB_X_MAX,
        true);
    double yMax = ElementUtilities.getRequiredDoubleAttributeValue(
        element,
        IWebMapXmlConstants.ATTRIB_Y_MAX,
        true);

    return new Envelope(xMin, xMax, yMin, yMax);
  }

  /**
   * Writes the same four attribute names that readEnvelopeFromAttributes reads, so a written
   * envelope can be read back.
   */
  public static void addEnvelopeAsAttributes(Element element, Envelope envelope) {
    ElementUtilities.addAttribute(element, IWebMapXmlConstants.ATTRIB_X_MIN, envelope.getMinX());
    ElementUtilities.addAttribute(element, IWebMapXmlConstants.ATTRIB_X_MAX, envelope.getMaxX());
    ElementUtilities.addAttribute(element, IWebMapXmlConstants.ATTRIB_Y_MIN, envelope.getMinY());
    ElementUtilities.addAttribute(element, IWebMapXmlConstants.ATTRIB_Y_MAX, envelope.getMaxY());
  }

  /**
   * Reads each element as a box and returns the union of all of them; the first element that fails
   * to parse aborts with its exception.
   */
  public static Envelope readEnvelopeFromAttributes(Element[] boxElements) throws XmlParseException {
    WorldBoxUnionBuilder builder = new WorldBoxUnionBuilder();
    for (Element element : boxElements) {
      builder.add(WebMapXmlUtilities.readEnvelopeFromAttributes(element));
    }
    
    return WorldBoxUtilities.asEnvelope(builder.getWorldBox());
  }
}
