package gis.gisterm.config.generated.optional.impl.runtime;

import java.util.ArrayDeque;
import java.util.Deque;

import javax.xml.bind.ValidationEvent;
import javax.xml.bind.ValidationEventHandler;

import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

import com.sun.xml.bind.JAXBObject;

/**
 * Receives the serialization calls of the generated classes (JAXB 1.0 runtime) and sends them on as
 * SAX events; errors go to the validation event handler, which decides whether to go on.
 */
public class XMLSerializer {

    private final ContentHandler out;

    private final ValidationEventHandler eventHandler;

    /** The qualified names of the open elements. */
    private final Deque<String[]> elements = new ArrayDeque<String[]>();

    private String[] pendingElement;

    private final AttributesImpl pendingAttributes = new AttributesImpl();

    private String[] attribute;

    private final StringBuilder text = new StringBuilder();

    private int errorCount;

    public XMLSerializer(ContentHandler out, ValidationEventHandler eventHandler) {
        this.out = out;
        this.eventHandler = eventHandler;
    }

    /** @return how many errors were reported so far */
    public int getErrorCount() {
        return errorCount;
    }

    /** Hands the event to the handler; throws when the handler wants to stop. */
    public void reportError(ValidationEvent event) throws SAXException {
        errorCount++;
        if (!eventHandler.handleEvent(event)) {
            throw new SAXException("Serialization aborted: " + event.getMessage());
        }
    }

    public void startElement(String uri, String local) throws SAXException {
        flushText();
        pendingElement = new String[] {uri, local, local};
        pendingAttributes.clear();
    }

    public void endNamespaceDecls() throws SAXException {
        // the generated schemas use no namespaces, so no prefix is declared
    }

    public void endAttributes() throws SAXException {
        out.startElement(pendingElement[0], pendingElement[1], pendingElement[2], pendingAttributes);
        elements.push(pendingElement);
        pendingElement = null;
    }

    public void endElement() throws SAXException {
        flushText();
        String[] name = elements.pop();
        out.endElement(name[0], name[1], name[2]);
    }

    /** Adds text to the current attribute or element; values of one list are joined by a space. */
    public void text(String value, String fieldName) throws SAXException {
        if (value == null) {
            reportError(com.sun.xml.bind.serializer.Util.createMissingObjectError(this, fieldName));
            return;
        }
        if (text.length() > 0) {
            text.append(' ');
        }
        text.append(value);
    }

    public void startAttribute(String uri, String local) throws SAXException {
        text.setLength(0);
        attribute = new String[] {uri, local};
    }

    public void endAttribute() throws SAXException {
        pendingAttributes.addAttribute(attribute[0], attribute[1], attribute[1], "CDATA", text.toString());
        text.setLength(0);
        attribute = null;
    }

    public void childAsBody(JAXBObject child, String fieldName) throws SAXException {
        XMLSerializable serializable = toSerializable(child, fieldName);
        if (serializable != null) {
            serializable.serializeBody(this);
        }
    }

    public void childAsAttributes(JAXBObject child, String fieldName) throws SAXException {
        XMLSerializable serializable = toSerializable(child, fieldName);
        if (serializable != null) {
            serializable.serializeAttributes(this);
        }
    }

    public void childAsURIs(JAXBObject child, String fieldName) throws SAXException {
        XMLSerializable serializable = toSerializable(child, fieldName);
        if (serializable != null) {
            serializable.serializeURIs(this);
        }
    }

    private XMLSerializable toSerializable(JAXBObject child, String fieldName) throws SAXException {
        if (child instanceof XMLSerializable) {
            return (XMLSerializable) child;
        }
        reportError(com.sun.xml.bind.serializer.Util.createMissingObjectError(this, fieldName));
        return null;
    }

    private void flushText() throws SAXException {
        if (text.length() > 0 && attribute == null) {
            out.characters(text.toString().toCharArray(), 0, text.length());
            text.setLength(0);
        }
    }
}
