/*
 * Takes over a SAX parser's content events and reads the upperLeftX, upperLeftY, lowerRightX and
 * lowerRightY elements into a WorldBox that the caller supplies and keeps. A caller first calls
 * one of the collectBoundingBox overloads, which registers this handler on the parser. Each
 * coordinate element is written into the box as soon as it ends. When the closing tag arrives, the
 * box is validated, the coordinate count is checked, and the parser is handed back to the parent
 * handler.
 */
package gis.services.persistence.layer.xml.load;

import de.gallanix.cadenza.core.xml.SaxExceptionFactory;

import gis.gisterm.gcore.WorldBox;
import gis.shared.util.DefaultXMLHandler;

import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class BoundingBoxHandler extends DefaultXMLHandler {
    private WorldBox        mutableWorldBox;
    private String          endTag;
    private XMLReader       xmlReader;
    private ContentHandler  parent;
    private int             nrOfElements;

    /**
     * Uses "boundingBox" as the closing tag; the other overload lets a caller choose a different
     * wrapper element name.
     */
    public void collectBoundingBox(XMLReader parser, ContentHandler parent, WorldBox mutableWorldBox) {
        xmlReader = parser;
        this.parent = parent;
        parser.setContentHandler(this);
        this.mutableWorldBox = mutableWorldBox;
        endTag = "boundingBox";
        // Resets the count so that an instance reused for a second box does not carry over
        // elements from the first.
        nrOfElements = 0;
    }

    public void collectBoundingBox(XMLReader parser, ContentHandler parent, WorldBox bb, String endTag) {
        xmlReader = parser;
        this.parent = parent;
        parser.setContentHandler(this);
        mutableWorldBox = bb;
        this.endTag = endTag;
        nrOfElements = 0;
    }

    @Override
    public void endElement(String nameSpaceURI, String localName, String qName)
            throws SAXException {
        if ("upperLeftX".equals(localName)) {
            try {
                // Coordinates are parsed as double, so a value like 3456789.12 keeps its decimals.
                mutableWorldBox.setUlx(Double.parseDouble(getCharContents()));
                nrOfElements++;
            } catch (NumberFormatException e) {
                // The offending text goes into the message and the NumberFormatException is kept
                // as the cause.
                throw SaxExceptionFactory.createSaxException("Cannot convert string to number: "+getCharContents(), e);
            }
        } else if ("upperLeftY".equals(localName)) {
            try {
                mutableWorldBox.setUly(Double.parseDouble(getCharContents()));
                nrOfElements++;
            } catch (NumberFormatException e) {
                throw SaxExceptionFactory.createSaxException("Cannot convert string to number: " + getCharContents(), e);
            }
        } else if ("lowerRightX".equals(localName)) {
            try {
                mutableWorldBox.setLrx(Double.parseDouble(getCharContents()));
                nrOfElements++;
            } catch (NumberFormatException e) {
                throw SaxExceptionFactory.createSaxException("Cannot convert string to number: " + getCharContents(), e);
            }

        } else if ("lowerRightY".equals(localName)) {
            try {
                mutableWorldBox.setLry(Double.parseDouble(getCharContents()));
                nrOfElements++;
            } catch (NumberFormatException e) {
                throw SaxExceptionFactory.createSaxException("Cannot convert string to number: " + getCharContents(), e);
            }

        } else if (endTag.equals(localName)) {
            try {
                // Any RuntimeException from checkValidity is rethrown as a SAXException that
                // states the expected orientation: ulx below lrx and uly above lry.
                mutableWorldBox.checkValidity();
            } catch (RuntimeException ex) {
                throw SaxExceptionFactory.createSaxException("Wrong orientation of boundingBox.\n" +
                        "upperLeftX should be less than lowerRightX.\n" +
                        "upperLeftY should be greater than lowerRightY.", ex);
            }
            // The count rises once for each coordinate element that parses. Orientation is checked
            // first, so a box that has too few elements and also fails checkValidity reports the
            // orientation error.
            if (nrOfElements < 4) {
                throw new SAXException("Not all 4 necessary boundingBox elements are given !");
            }
            // Control returns to the parent only here. Until then, any element other than the four
            // coordinates and the end tag reaches the else branch and aborts the parse.
            xmlReader.setContentHandler(parent);
        } else {
            throw new SAXException("Unknown element: " + localName + " inside BoundingBox-Element.");
        }
    }
}
