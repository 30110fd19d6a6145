package gis.gisterm.config.generated.optional.impl.runtime;

import javax.xml.bind.ValidationEvent;

import org.xml.sax.Attributes;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

/**
 * State of one unmarshalling run (JAXB 1.0 runtime): the stack of event handlers and the stack of
 * attributes of the open elements, as seen by the generated unmarshallers.
 */
public interface UnmarshallingContext {

    GrammarInfo getGrammarInfo();

    /** Makes the handler current; when it is popped its parent gets leaveChild(memento). */
    void pushContentHandler(UnmarshallingEventHandler handler, int memento);

    void popContentHandler() throws SAXException;

    UnmarshallingEventHandler getCurrentHandler();

    /** Keeps the attributes of a new element; collectText says whether its text is delivered. */
    void pushAttributes(Attributes atts, boolean collectText);

    void popAttributes();

    /** @return the index of the not yet eaten attribute of the current element, or -1 */
    int getAttribute(String uri, String local);

    /** Marks the attribute as consumed and returns its value. */
    String eatAttribute(int idx) throws SAXException;

    Locator getLocator();

    void handleEvent(ValidationEvent event, boolean canRecover) throws SAXException;
}
