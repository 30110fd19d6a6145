/*
 * Writes the options under a root element with dom4j, turns the document into text, parses it
 * again and reads the result into a fresh object. It then removes one required child element, and
 * separately one required attribute, and expects XmlParseException each time.
 */
package de.gallanix.cadenza.visualizer.spatial.generation.model.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import de.gallanix.cadenza.visualizer.spatial.generation.model.presentation.TextualLegendOptions;
import de.gallanix.lib.io.XmlParseException;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.junit.Test;

/** Legend options survive a write/read round trip through XML text; a damaged element is refused. */
public class TextualLegendOptionsPersisterTest
{
  @Test
  public void roundTripsThroughXmlAndRefusesMissingRequiredParts() throws Exception
  {
    TextualLegendOptions options = new TextualLegendOptions();
    options.setLabelAttributesVisible(true);
    // Leading and trailing spaces plus &, < and > check that the text is neither trimmed nor
    // damaged by escaping.
    options.setTitleText("  Flüsse & Seen <2024> ");
    options.setTitleVisible(false);
    options.setFooterText("Quelle: Amt");
    options.setFooterVisible(true);

    TextualLegendOptionsPersister persister = new TextualLegendOptionsPersister();
    Document document = DocumentHelper.createDocument();
    persister.addElement(document.addElement("root"), "legend", options);
    // Going through the text form rather than the in-memory element makes escaping and parsing
    // part of the test.
    String xml = document.asXML();

    Element legend = DocumentHelper.parseText(xml).getRootElement().element("legend");
    TextualLegendOptions read = new TextualLegendOptions();
    persister.read(legend, read);
    assertTrue(read.isLabelAttributesVisible());
    assertEquals("  Flüsse & Seen <2024> ", read.getTitleText());
    assertFalse(read.isTitleVisible());
    assertEquals("Quelle: Amt", read.getFooterText());
    assertTrue(read.isFooterVisible());

    // Modifies the element that was already read; footerText is a child element.
    legend.element("footerText").detach();
    try
    {
      persister.read(legend, new TextualLegendOptions());
      fail("missing footerText must be refused");
    }
    catch (XmlParseException expected)
    {
    }
    // Parsed again from the text, so only the flag is missing here and footerText is still
    // present; labelAttributesVisible is an attribute of the legend element.
    Element noFlag = DocumentHelper.parseText(xml).getRootElement().element("legend");
    noFlag.remove(noFlag.attribute("labelAttributesVisible"));
    try
    {
      persister.read(noFlag, new TextualLegendOptions());
      fail("missing labelAttributesVisible must be refused");
    }
    catch (XmlParseException expected)
    {
    }
  }
}
