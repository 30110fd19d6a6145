/*
 * Feeds label XML through LabelHandler and reads the result back as a LabelConfiguration. The
 * helper read lets a SAX handler pass control to LabelHandler.collect when a label element starts;
 * only after parsing does it apply the collected values to a new configuration through
 * adjustLabelConfiguration. One test checks the label offset that follows a list of selected
 * feature ids, the other a single label attribute.
 */
package gis.services.persistence.layer.xml.load;

import static org.junit.Assert.assertEquals;

import de.gallanix.cadenza.core.resolve.NullStringResolver;
import de.gallanix.lib.tools.exception.ErrorAggregator;

import gis.gisterm.map.featurelayer.LabelConfiguration;
import gis.shared.util.GisTermXMLReaderFactory;

import java.io.StringReader;

import org.junit.Test;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class LabelHandlerTest
{
  @Test
  public void readsLabelDistanceAfterSelectedFeatureIds() throws Exception
  {
    // the order in which LabelSerializer writes a label in SELECTED mode
    LabelConfiguration configuration = read("<layer><label labelMode=\"selected\">"
        + "<featureIdCollection><featureId><keyValue objectClass=\"int\" value=\"7\"/></featureId>"
        + "</featureIdCollection>"
        + "<labelDistance lineEnabled=\"false\" eastDistance=\"25.0\" northDistance=\"-10.0\"/>"
        + "</label></layer>");
    // The eastDistance and northDistance of the labelDistance element become the offset's dx and
    // dy, here 25.0 and -10.0.
    assertEquals(25.0, configuration.getOffset().getDx(), 0.0);
    assertEquals(-10.0, configuration.getOffset().getDy(), 0.0);
  }

  @Test
  public void keepsSingleLabelAttr() throws Exception
  {
    // A label with one labelAttr element must yield a first attribute item named after the
    // element's text.
    LabelConfiguration configuration = read("<layer><label><labelAttr>NAME</labelAttr></label></layer>");
    assertEquals("NAME", configuration.getLabelAttributeItems()[0].getName());
  }

  private static LabelConfiguration read(String xml) throws Exception
  {
    final XMLReader reader = GisTermXMLReaderFactory.createXMLReader();
    // The handler keeps what it collects during parsing, so this same instance must later be
    // passed to adjustLabelConfiguration.
    final LabelHandler labelHandler = new LabelHandler(new ErrorAggregator(), new NullStringResolver());
    reader.setContentHandler(new DefaultHandler() {
      @Override
      public void startElement(String uri, String localName, String qName, Attributes attributes)
          throws SAXException
      {
        if ("label".equals(localName)) {
          labelHandler.collect(reader, this, attributes, "");
        }
      }
    });
    reader.parse(new InputSource(new StringReader(xml)));

    LabelConfiguration configuration = new LabelConfiguration(false);
    labelHandler.adjustLabelConfiguration(configuration);
    return configuration;
  }
}
