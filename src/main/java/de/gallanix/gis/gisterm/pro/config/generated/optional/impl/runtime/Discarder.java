/*
 * Consumes an unwanted element with all its descendants by counting element nesting and ignoring
 * every text and attribute event, then removes itself from the context's handler stack once the
 * count is back to zero.
 */
package de.gallanix.gis.gisterm.pro.config.generated.optional.impl.runtime;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Swallows an unexpected element with everything in it, then hands control back to its parent.
 */
class Discarder implements UnmarshallingEventHandler {

    private final UnmarshallingContext context;

    /**
     * Starts at 0, so the handler must receive the start tag of the element it swallows: for
     * <a><b/></a> the count goes 1, 2, 1, 0, and the pop happens at </a>.
     */
    private int depth = 0;

    Discarder(UnmarshallingContext context) {
        this.context = context;
    }

    public Object owner() {
        return null;
    }

    public void enterElement(String uri, String local, String qname, Attributes atts) {
        depth++;
    }

    public void leaveElement(String uri, String local, String qname) throws SAXException {
        depth--;
        if (depth == 0) {
            context.popContentHandler();
        }
    }

    public void text(String s) {
    }

    public void enterAttribute(String uri, String local, String qname) {
    }

    public void leaveAttribute(String uri, String local, String qname) {
    }

    public void leaveChild(int nextState) {
    }
}
