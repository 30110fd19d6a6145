/*
 * Parses a boundingBox element with seven-digit coordinates through BoundingBoxHandler and checks
 * that each corner keeps its two decimals exactly. A plain SAX handler passes control to
 * collectBoundingBox when the boundingBox element starts, and that call fills the given WorldBox.
 */
package gis.services.persistence.layer.xml.load;

import static org.junit.Assert.assertEquals;

import gis.gisterm.gcore.WorldBox;
import gis.shared.util.GisTermXMLReaderFactory;

import java.io.StringReader;

import org.junit.Test;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class BoundingBoxHandlerTest
{
  @Test
  public void keepsDecimalsOfLargeCoordinates() throws Exception
  {
    final XMLReader reader = GisTermXMLReaderFactory.createXMLReader();
    // The starting corners 0, 1, 1, 0 must all be replaced by the parsed values.
    final WorldBox box = new WorldBox(0, 1, 1, 0);
    reader.setContentHandler(new DefaultHandler() {
      @Override
      public void startElement(String uri, String localName, String qName, Attributes attributes)
      {
        if ("boundingBox".equals(localName)) {
          new BoundingBoxHandler().collectBoundingBox(reader, this, box);
        }
      }
    });
    reader.parse(new InputSource(new StringReader("<map><boundingBox>"
        + "<upperLeftX>3456789.12</upperLeftX><upperLeftY>5678901.34</upperLeftY>"
        + "<lowerRightX>3459876.56</lowerRightX><lowerRightY>5675432.78</lowerRightY>"
        + "</boundingBox></map>")));

    // A tolerance of 0.0 demands exactly the double that the element text parses to.
    assertEquals(3456789.12, box.getUlx(), 0.0);
    assertEquals(5678901.34, box.getUly(), 0.0);
    assertEquals(3459876.56, box.getLrx(), 0.0);
    assertEquals(5675432.78, box.getLry(), 0.0);
  }
}
