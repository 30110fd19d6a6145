/*
 * A JAXB UnmarshallerHandler that also accepts validation events, with a flag saying whether the
 * Java object tree is being built.
 */
package de.gallanix.gis.gisterm.featureschemacache.config.generated.optional.impl.runtime;

import javax.xml.bind.UnmarshallerHandler;
import javax.xml.bind.ValidationEvent;

import org.xml.sax.SAXException;

public interface SAXUnmarshallerHandler
    extends UnmarshallerHandler
{


    void handleEvent(ValidationEvent event, boolean constructingJavaObjectTree)
        throws SAXException;

}
