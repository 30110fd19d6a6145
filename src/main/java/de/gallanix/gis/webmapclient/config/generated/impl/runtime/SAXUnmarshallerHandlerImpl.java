/*
 * Drives unmarshalling as both the SAX handler and the context shared by the generated handlers.
 * The first start tag creates the root handler from `GrammarInfo`, and later events go to
 * whichever handler is on top of the stack. Handlers push children with mementos and pop
 * themselves, and each pop restores the parent through `leaveChild`. Buffered character data is
 * delivered before each start or end tag. `getResult` works only after `endDocument` and only if
 * no event stopped the run.
 */
package de.gallanix.gis.webmapclient.config.generated.impl.runtime;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBException;
import javax.xml.bind.UnmarshalException;
import javax.xml.bind.ValidationEvent;
import javax.xml.bind.ValidationEventHandler;
import javax.xml.bind.helpers.ValidationEventImpl;
import javax.xml.bind.helpers.ValidationEventLocatorImpl;

import org.xml.sax.Attributes;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Turns SAX events into calls on the generated unmarshallers and builds the content tree (JAXB 1.0
 * runtime). Expects interned names (see InterningUnmarshallerHandler).
 */
public class SAXUnmarshallerHandlerImpl extends DefaultHandler implements SAXUnmarshallerHandler, UnmarshallingContext {

    /** Attributes of one open element, with the ones already consumed. */
    private static final class Frame {
        /**
         * A copy, because SAX may reuse the `Attributes` object after `startElement` returns.
         */
        final AttributesImpl atts;
        /**
         * Parallel to `atts`; true marks an attribute already consumed, so it is not matched
         * again.
         */
        final boolean[] eaten;
        /**
         * Whether `characters` should buffer text while this frame is on top.
         */
        final boolean collectText;

        Frame(Attributes atts, boolean collectText) {
            this.atts = new AttributesImpl(atts);
            this.eaten = new boolean[atts.getLength()];
            this.collectText = collectText;
        }
    }

    private final GrammarInfo grammarInfo;

    private final ValidationEventHandler eventHandler;

    /**
     * Handler stack; the index of each entry matches its memento in `mementos`.
     */
    private final List<UnmarshallingEventHandler> handlers = new ArrayList<UnmarshallingEventHandler>();

    private final List<Integer> mementos = new ArrayList<Integer>();

    private final List<Frame> frames = new ArrayList<Frame>();

    /**
     * Text gathered since the last tag; `processText` empties it at each start and end tag.
     */
    private final StringBuilder text = new StringBuilder();

    private Locator locator;

    private Object result;

    /**
     * True between `startDocument` and `endDocument`; `getResult` refuses to answer while it is
     * set.
     */
    private boolean inProgress;

    private boolean aborted;

    public SAXUnmarshallerHandlerImpl(GrammarInfo grammarInfo, ValidationEventHandler eventHandler) {
        this.grammarInfo = grammarInfo;
        this.eventHandler = eventHandler;
    }

    public GrammarInfo getGrammarInfo() {
        return grammarInfo;
    }

    public void setDocumentLocator(Locator locator) {
        this.locator = locator;
    }

    public Locator getLocator() {
        return locator;
    }

    public void startDocument() {
        // Resets all state so one instance can read several documents in turn.
        handlers.clear();
        mementos.clear();
        frames.clear();
        text.setLength(0);
        result = null;
        aborted = false;
        inProgress = true;
    }

    public void endDocument() {
        inProgress = false;
    }

    public void startElement(String uri, String local, String qname, Attributes atts) throws SAXException {
        processText(true);
        // An empty stack means this is the root element; the handler's owner becomes the result.
        if (handlers.isEmpty()) {
            UnmarshallingEventHandler root = grammarInfo.createUnmarshaller(uri, local, this);
            if (root == null) {
                // With `canRecover` false, `handleEvent` always throws, so the run ends here.
                handleEvent(new ValidationEventImpl(ValidationEvent.FATAL_ERROR,
                    "Unexpected root element {" + uri + "}:" + local, new ValidationEventLocatorImpl(locator)), false);
                return;
            }
            pushContentHandler(root, 0);
            result = root.owner();
        }
        getCurrentHandler().enterElement(uri, local, qname, atts);
    }

    public void endElement(String uri, String local, String qname) throws SAXException {
        // At an end tag, even whitespace-only text is delivered; at a start tag it is dropped. For
        // example, in "<a> <b/></a>" the space before `<b/>` is never seen by a handler.
        processText(false);
        getCurrentHandler().leaveElement(uri, local, qname);
    }

    public void characters(char[] buf, int start, int len) {
        // Text is buffered only when the innermost frame asks for it; text outside any frame is
        // discarded.
        if (!frames.isEmpty() && frames.get(frames.size() - 1).collectText) {
            text.append(buf, start, len);
        }
    }

    private void processText(boolean ignorable) throws SAXException {
        if (!frames.isEmpty() && frames.get(frames.size() - 1).collectText
            && (!ignorable || !com.sun.xml.bind.WhiteSpaceProcessor.isWhiteSpace(text))) {
            getCurrentHandler().text(text.toString());
        }
        text.setLength(0);
    }

    public void pushContentHandler(UnmarshallingEventHandler handler, int memento) {
        handlers.add(handler);
        mementos.add(memento);
    }

    public void popContentHandler() throws SAXException {
        handlers.remove(handlers.size() - 1);
        // `remove(int)` on the Integer list returns the value, which is then unboxed.
        int memento = mementos.remove(mementos.size() - 1);
        // Popping the root leaves no parent to notify.
        if (!handlers.isEmpty()) {
            getCurrentHandler().leaveChild(memento);
        }
    }

    public UnmarshallingEventHandler getCurrentHandler() {
        return handlers.get(handlers.size() - 1);
    }

    public void pushAttributes(Attributes atts, boolean collectText) {
        frames.add(new Frame(atts, collectText));
    }

    public void popAttributes() {
        frames.remove(frames.size() - 1);
    }

    public int getAttribute(String uri, String local) {
        Frame frame = frames.get(frames.size() - 1);
        for (int i = 0; i < frame.atts.getLength(); i++) {
            // Returns the first attribute with this namespace and local name that has not been
            // eaten, or -1; a second lookup after `eatAttribute` finds no match.
            if (!frame.eaten[i] && uri.equals(frame.atts.getURI(i)) && local.equals(frame.atts.getLocalName(i))) {
                return i;
            }
        }
        return -1;
    }

    public String eatAttribute(int idx) throws SAXException {
        Frame frame = frames.get(frames.size() - 1);
        // `idx` must come from `getAttribute` on the same top frame.
        frame.eaten[idx] = true;
        return frame.atts.getValue(idx);
    }

    /** Asks the event handler; stops the run when it says so or the error allows no recovery. */
    public void handleEvent(ValidationEvent event, boolean canRecover) throws SAXException {
        // A false answer from the user's handler marks the run as aborted, so `getResult` fails
        // even if parsing continues.
        boolean goOn = eventHandler.handleEvent(event);
        if (!goOn) {
            aborted = true;
        }
        if (!canRecover || !goOn) {
            throw new SAXException(new UnmarshalException(event.getMessage(), event.getLinkedException()));
        }
    }

    /** @return the content tree of the document just read */
    public Object getResult() throws JAXBException, IllegalStateException {
        if (inProgress) {
            throw new IllegalStateException("The document is not read to its end yet");
        }
        // Also fails when no root was created.
        if (aborted || result == null) {
            throw new UnmarshalException("The document could not be read");
        }
        return result;
    }
}
