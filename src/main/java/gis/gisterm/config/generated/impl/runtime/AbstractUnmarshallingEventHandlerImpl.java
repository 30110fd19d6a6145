/*
 * Supplies the shared machinery of the generated unmarshallers: default reactions to each event,
 * which report it as unexpected, plus helpers that move control up and down the context's handler
 * stack. A subclass pushes a child handler with a memento through spawnChild or its From variants,
 * and the child first receives the event that triggered it. A handler that meets an event it
 * cannot take pops itself and replays the event on its parent through the revertToParent variants.
 * When a child is popped, the context calls leaveChild on the parent with the memento, which
 * becomes the parent's state. Errors go through context.handleEvent, which may throw to stop the
 * run.
 */
package gis.gisterm.config.generated.impl.runtime;

import java.util.StringTokenizer;

import javax.xml.bind.ValidationEvent;
import javax.xml.bind.helpers.ParseConversionEventImpl;
import javax.xml.bind.helpers.ValidationEventImpl;
import javax.xml.bind.helpers.ValidationEventLocatorImpl;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Base of the generated unmarshallers (JAXB 1.0 runtime): a state machine whose subclasses react to
 * the events they expect; everything else is reported as unexpected here.
 */
public abstract class AbstractUnmarshallingEventHandlerImpl implements UnmarshallingEventHandler {

    /**
     * Passed on to the handlers this class creates; every stack operation and error report goes
     * through it.
     */
    public final UnmarshallingContext context;

    /** One character per state; 'L' marks states whose text is a whitespace separated list. */
    private final String stateTextTypes;

    /**
     * Current state of the subclass's state machine; text() uses it as an index into
     * stateTextTypes, and leaveChild overwrites it with the memento the child was pushed with.
     */
    protected int state;

    public AbstractUnmarshallingEventHandlerImpl(UnmarshallingContext context, String stateTextTypes) {
        this.context = context;
        this.stateTextTypes = stateTextTypes;
    }

    /**
     * Reports a recoverable error, then pushes a Discarder with the current state as memento and
     * replays the start event on it so its depth is 1. The matching end tag brings depth to 0, the
     * Discarder pops, and leaveChild gives this handler back its state unchanged.
     */
    public void enterElement(String uri, String local, String qname, Attributes atts) throws SAXException {
        reportError("Unexpected element {" + uri + "}:" + local, true);
        // skip the element and everything in it
        context.pushContentHandler(new Discarder(context), state);
        // Without this replay the Discarder's depth would be one short, so it would pop at the
        // wrong end tag or never.
        context.getCurrentHandler().enterElement(uri, local, qname, atts);
    }

    /**
     * Reported as recoverable; this handler stays current and its state does not change.
     */
    public void leaveElement(String uri, String local, String qname) throws SAXException {
        reportError("Unexpected end of element {" + uri + "}:" + local, false);
    }

    /**
     * In a state marked 'L', text with two or more tokens is split on whitespace and each token is
     * delivered separately; one token keeps the original, untrimmed text, and whitespace-only text
     * has no tokens and is dropped. Example: "1 2" becomes text("1") then text("2"). A state at or
     * past the end of stateTextTypes counts as not 'L'.
     */
    public final void text(String text) throws SAXException {
        if (state < stateTextTypes.length() && stateTextTypes.charAt(state) == 'L') {
            StringTokenizer tokens = new StringTokenizer(text);
            if (tokens.countTokens() == 1) {
                handleText(text);
            } else {
                while (tokens.hasMoreTokens()) {
                    // Tokens go to whatever handler is current, not to this one, so a handler
                    // spawned or reverted to by one token receives the next.
                    context.getCurrentHandler().text(tokens.nextToken());
                }
            }
        } else {
            handleText(text);
        }
    }

    /**
     * Default for states that accept no text: whitespace only is ignored, anything else is a
     * recoverable error.
     */
    protected void handleText(String text) throws SAXException {
        if (!com.sun.xml.bind.WhiteSpaceProcessor.isWhiteSpace(text)) {
            reportError("Unexpected text \"" + text + "\"", true);
        }
    }

    public void enterAttribute(String uri, String local, String qname) throws SAXException {
        reportError("Unexpected attribute {" + uri + "}:" + local, false);
    }

    public void leaveAttribute(String uri, String local, String qname) throws SAXException {
        reportError("Unexpected end of attribute {" + uri + "}:" + local, false);
    }

    /**
     * Called by the context when the child pushed from here pops; the memento given at push time
     * becomes the new state.
     */
    public void leaveChild(int nextState) throws SAXException {
        this.state = nextState;
    }

    protected final void spawnChild(UnmarshallingEventHandler unm, int memento) {
        context.pushContentHandler(unm, memento);
    }

    /** Creates the object of the class, makes its unmarshaller current and returns the object. */
    protected final Object spawnChild(Class clazz, int memento) {
        UnmarshallableObject child;
        try {
            // The class needs an accessible no-argument constructor; a failure ends the run with
            // an unchecked IllegalStateException rather than a validation event.
            child = (UnmarshallableObject) clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + clazz.getName(), e);
        }
        UnmarshallingEventHandler handler = child.createUnmarshaller(context);
        context.pushContentHandler(handler, memento);
        // Returns the object the new handler reports as its owner, not the instance created above.
        return handler.owner();
    }

    /**
     * The triggering event is replayed on the new child so it starts inside the item it was
     * spawned for; the attribute, text and leave variants below follow the same pattern.
     */
    protected final Object spawnChildFromEnterElement(Class clazz, int memento, String uri, String local, String qname, Attributes atts) throws SAXException {
        Object child = spawnChild(clazz, memento);
        context.getCurrentHandler().enterElement(uri, local, qname, atts);
        return child;
    }

    protected final Object spawnChildFromEnterAttribute(Class clazz, int memento, String uri, String local, String qname) throws SAXException {
        Object child = spawnChild(clazz, memento);
        context.getCurrentHandler().enterAttribute(uri, local, qname);
        return child;
    }

    protected final Object spawnChildFromText(Class clazz, int memento, String value) throws SAXException {
        Object child = spawnChild(clazz, memento);
        context.getCurrentHandler().text(value);
        return child;
    }

    protected final Object spawnChildFromLeaveElement(Class clazz, int memento, String uri, String local, String qname) throws SAXException {
        Object child = spawnChild(clazz, memento);
        context.getCurrentHandler().leaveElement(uri, local, qname);
        return child;
    }

    protected final Object spawnChildFromLeaveAttribute(Class clazz, int memento, String uri, String local, String qname) throws SAXException {
        Object child = spawnChild(clazz, memento);
        context.getCurrentHandler().leaveAttribute(uri, local, qname);
        return child;
    }

    /**
     * Like the spawnChildFrom variants, but for a handler the caller has already built; unm
     * becomes current and gets the event directly.
     */
    protected final void spawnHandlerFromEnterElement(UnmarshallingEventHandler unm, int memento, String uri, String local, String qname, Attributes atts) throws SAXException {
        spawnChild(unm, memento);
        unm.enterElement(uri, local, qname, atts);
    }

    protected final void spawnHandlerFromEnterAttribute(UnmarshallingEventHandler unm, int memento, String uri, String local, String qname) throws SAXException {
        spawnChild(unm, memento);
        unm.enterAttribute(uri, local, qname);
    }

    protected final void spawnHandlerFromText(UnmarshallingEventHandler unm, int memento, String value) throws SAXException {
        spawnChild(unm, memento);
        unm.text(value);
    }

    protected final void spawnHandlerFromLeaveElement(UnmarshallingEventHandler unm, int memento, String uri, String local, String qname) throws SAXException {
        spawnChild(unm, memento);
        unm.leaveElement(uri, local, qname);
    }

    protected final void spawnHandlerFromLeaveAttribute(UnmarshallingEventHandler unm, int memento, String uri, String local, String qname) throws SAXException {
        spawnChild(unm, memento);
        unm.leaveAttribute(uri, local, qname);
    }

    /**
     * Popping makes the context call the parent's leaveChild with this handler's memento, so the
     * replayed event is handled in the parent's new state; the other revertToParent variants do
     * the same for their event.
     */
    protected final void revertToParentFromEnterElement(String uri, String local, String qname, Attributes atts) throws SAXException {
        context.popContentHandler();
        context.getCurrentHandler().enterElement(uri, local, qname, atts);
    }

    protected final void revertToParentFromLeaveElement(String uri, String local, String qname) throws SAXException {
        context.popContentHandler();
        context.getCurrentHandler().leaveElement(uri, local, qname);
    }

    protected final void revertToParentFromEnterAttribute(String uri, String local, String qname) throws SAXException {
        context.popContentHandler();
        context.getCurrentHandler().enterAttribute(uri, local, qname);
    }

    protected final void revertToParentFromLeaveAttribute(String uri, String local, String qname) throws SAXException {
        context.popContentHandler();
        context.getCurrentHandler().leaveAttribute(uri, local, qname);
    }

    protected final void revertToParentFromText(String value) throws SAXException {
        context.popContentHandler();
        context.getCurrentHandler().text(value);
    }

    protected void reportError(String msg, boolean canRecover) throws SAXException {
        reportError(msg, null, canRecover);
    }

    /**
     * A recoverable error becomes ERROR, an unrecoverable one FATAL_ERROR; context.handleEvent
     * throws when the run must stop, so code after a call runs only if it goes on.
     */
    protected void reportError(String msg, Exception nested, boolean canRecover) throws SAXException {
        context.handleEvent(new ValidationEventImpl(canRecover ? ValidationEvent.ERROR : ValidationEvent.FATAL_ERROR,
            msg, new ValidationEventLocatorImpl(context.getLocator()), nested), canRecover);
    }

    /**
     * Used when a text value fails to convert; reported as recoverable with the exception
     * attached.
     */
    protected final void handleUnexpectedTextException(String text, RuntimeException e) throws SAXException {
        reportError("Unexpected text \"" + text + "\"", e, true);
    }

    /** Reports a value that could not be converted; runtime exceptions go on to the caller. */
    protected void handleParseConversionException(Exception e) throws SAXException {
        // A runtime exception is rethrown unchanged; only checked exceptions become a recoverable
        // parse conversion event.
        if (e instanceof RuntimeException) {
            throw (RuntimeException) e;
        }
        context.handleEvent(new ParseConversionEventImpl(ValidationEvent.ERROR, e.getMessage(),
            new ValidationEventLocatorImpl(context.getLocator()), e), true);
    }
}
