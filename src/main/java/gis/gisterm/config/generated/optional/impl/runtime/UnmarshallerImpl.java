/*
 * Reads SAX input sources or DOM nodes into content trees by routing their events into a new
 * SAXUnmarshallerHandlerImpl. That handler is wrapped in InterningUnmarshallerHandler so element
 * names arrive interned. Each unmarshal call builds its own handler, so no parse state is shared
 * between calls. The grammar given at construction picks the root handler, and the result is read
 * from the handler once parsing ends.
 */
package gis.gisterm.config.generated.optional.impl.runtime;

import java.io.IOException;

import javax.xml.bind.JAXBException;
import javax.xml.bind.UnmarshalException;
import javax.xml.bind.UnmarshallerHandler;
import javax.xml.bind.helpers.AbstractUnmarshallerImpl;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.sax.SAXResult;

import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Reads documents of the generated package into content trees (JAXB 1.0 runtime).
 */
public class UnmarshallerImpl extends AbstractUnmarshallerImpl {

    private final GrammarInfo grammarInfo;

    public UnmarshallerImpl(GrammarInfo grammarInfo) {
        this.grammarInfo = grammarInfo;
    }

    public UnmarshallerHandler getUnmarshallerHandler() {
        try {
            // The event handler is read when the handler is built, so setting a different one
            // later does not affect a handler already obtained.
            return new InterningUnmarshallerHandler(new SAXUnmarshallerHandlerImpl(grammarInfo, getEventHandler()));
        } catch (JAXBException e) {
            // getEventHandler declares JAXBException, which this method's signature cannot pass
            // on.
            throw new IllegalStateException(e);
        }
    }

    protected Object unmarshal(XMLReader reader, InputSource source) throws JAXBException {
        UnmarshallerHandler handler = getUnmarshallerHandler();
        reader.setContentHandler(handler);
        try {
            reader.parse(source);
        } catch (IOException e) {
            throw new UnmarshalException(e);
        } catch (SAXException e) {
            // SAXExceptions thrown by handleEvent carry an UnmarshalException, which becomes the
            // input of this conversion.
            throw createUnmarshalException(e);
        }
        // getResult throws if parsing stopped before endDocument or no root element was
        // recognized.
        return handler.getResult();
    }

    public Object unmarshal(Node node) throws JAXBException {
        UnmarshallerHandler handler = getUnmarshallerHandler();
        try {
            // The identity transformer replays the DOM tree as SAX events into the handler.
            TransformerFactory.newInstance().newTransformer().transform(new DOMSource(node), new SAXResult(handler));
        } catch (TransformerException e) {
            // Errors raised inside the handler arrive wrapped in a TransformerException;
            // unwrapping them gives the same exception path as in the SAX case.
            if (e.getException() instanceof SAXException) {
                throw createUnmarshalException((SAXException) e.getException());
            }
            throw new UnmarshalException(e);
        }
        return handler.getResult();
    }
}
