package gis.shared.util;

import de.gallanix.cadenza.core.xml.SaxExceptionFactory;
import de.gallanix.lib.io.XmlParseException;

import java.io.CharArrayWriter;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Title:<br> DefaultXMLHandler<br>
 * Description: Abstract DefaultHandler that simplifies SAX processing of XML-documents.<br>
 * The class provides SAX-handling for startElement with the introduction of a "makro" method handleStartElement that overrides
 * XML processing<br>
 * The method getCharContents returns contents in the current element up to the next event fired<br>
 * It is advised to call resetCharContents if the contents are no more necessary or the elements changes<br>
 * @see org.xml.sax.helpers.DefaultHandler
 */

public abstract class DefaultXMLHandler extends DefaultHandler {

    /**
     * Holds the text seen since the last start tag or reset.
     */
    private final CharArrayWriter contents;

    public DefaultXMLHandler() {
        super();
        contents = new CharArrayWriter();
    }

    /**
     * Leading and trailing whitespace is removed from the result; the buffer itself is kept.
     */
    public String getCharContents() {
        return contents.toString().trim();
    }

    public void resetCharContents() {
        contents.reset();
    }

    /**
     * Final so that the buffer reset always happens; subclasses override handleStartElement
     * instead. XmlParseException is rethrown as SAXException to fit the SAX signature.
     */
    public final void startElement(String nameSpaceURI,
                                   String localName,
                                   String qName,
                                   Attributes attr) throws SAXException {
        contents.reset();
        try {
            handleStartElement(nameSpaceURI, localName, qName, attr);
        } catch (XmlParseException e) {
            throw SaxExceptionFactory.createSaxException(e);
        }
    }

    protected void handleStartElement(final String nameSpaceURI,
                                      final String localName,
                                      final String name,
                                      final Attributes attr) throws SAXException, XmlParseException {
    }

    /**
     * SAX may deliver one text node in several chunks, so text is appended rather than replaced.
     */
    public final void characters(char[] ch,
                                 int start,
                                 int length) throws SAXException {
        contents.write(ch, start, length);
    }
}
