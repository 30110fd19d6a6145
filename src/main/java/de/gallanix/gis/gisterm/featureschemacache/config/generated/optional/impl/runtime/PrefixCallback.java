/*
 * Receives one prefix-to-URI mapping per call and may fail with a SAXException.
 */
package de.gallanix.gis.gisterm.featureschemacache.config.generated.optional.impl.runtime;

import org.xml.sax.SAXException;

public interface PrefixCallback {


    void onPrefixMapping(String prefix, String uri)
        throws SAXException;

}
