package de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.impl.runtime;

import javax.xml.bind.UnmarshallerHandler;
import javax.xml.bind.ValidationEvent;

import org.xml.sax.SAXException;

/**
 * {@link UnmarshallerHandler} that optimizes SAX related tasks.
 */

public interface SAXUnmarshallerHandler extends UnmarshallerHandler
{

    /**
     * Reports a validation event; may throw a SAX exception.
     */
    public void handleEvent( ValidationEvent event, boolean canRecover ) throws SAXException;

}
