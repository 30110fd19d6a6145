package gis.gisterm.config.generated.optional.impl.runtime;

import javax.xml.bind.UnmarshallerHandler;
import javax.xml.bind.ValidationEvent;

import org.xml.sax.SAXException;

/**
 * UnmarshallerHandler used to parse a document into the JAXB model.
 *
 */
public interface SAXUnmarshallerHandler extends UnmarshallerHandler {
    /**
     * Handles validation event.
     * 
     * This method is wrapped by {@link ValidationEventHandler}
     * of the current unmarshaller.
     * 
     * @param e event to be handled.
     * @param canRecover
     *      Additional hint to the event handler.
     *      If this boolean is false, the handler must terminate the processing
     *      by throwing an exception (at least it can't attempt to proceed
     *      by returning true)
     */
    void handleEvent( ValidationEvent e, boolean canRecover )
        throws SAXException;
}
