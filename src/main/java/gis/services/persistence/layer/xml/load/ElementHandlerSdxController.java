/*
 * Lets a SAX-and-DOM mixing parser build DOM trees only for elements whose local name has a
 * registered IElementHandler. It also dispatches each built tree to the matching handler. Handlers
 * are registered with addHandler before parsing. XmlParseException from a handler is collected in
 * the ErrorAggregator, so one bad element does not stop the parse.
 */
package gis.services.persistence.layer.xml.load;

import com.devsphere.xml.saxdomix.SDXController;

import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.tools.exception.ErrorAggregator;
import de.gallanix.lib.xml.XmlUtilities;

import java.util.HashMap;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.io.DOMReader;
import org.w3c.dom.Element;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ElementHandlerSdxController implements SDXController {
    private final Map handlersByElementName = new HashMap();
    private final ErrorAggregator errorAggregator;

    public ElementHandlerSdxController(ErrorAggregator errorAggregator) {
        this.errorAggregator = errorAggregator;
    }

    public boolean wantDOM(String namespaceURI,
                              String localName,
                              String qualifiedName,
                              Attributes attributes) throws SAXException {
        // A DOM is requested only for local names that have a registered handler; all other
        // elements stay in SAX streaming.
        return handlersByElementName.containsKey(localName);
    }

    public void handleDOM(
            Element element) throws SAXException {
        // The handler is found by the node name with its prefix removed, matching the local-name
        // key that wantDOM tested.
        final IElementHandler parser = (IElementHandler) handlersByElementName.get(XmlUtilities.getUnqualifiedValue(element.getNodeName()));
        final DOMReader domReader = new DOMReader();
        // The whole owner document is converted to dom4j, and the handler receives that document's
        // root element rather than the element passed in.
        final Document document = domReader.read(element.getOwnerDocument());
        try {
            parser.read(document.getRootElement());
        }
        catch (XmlParseException e) {
            this.errorAggregator.append("Error occured parsing element '" + element.getNodeName() + "'", e);
        }
    }

    public void addHandler(String tagName, IElementHandler handler) {
        // Registering the same tag name again replaces the earlier handler.
        this.handlersByElementName.put(tagName, handler);
    }
}
